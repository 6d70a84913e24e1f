/*
 * A page of the share/history route; total counts all records, while list holds only this page.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * One page of the share history.
 */
public class ShareHistoryListResponse {
    private int total;
    private List<Item> list;

    public int getTotal() {
        return total;
    }

    public List<Item> getList() {
        return list;
    }

    /**
     * One history record; its status is kept as the server's string, not as a number.
     */
    public static class Item {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
