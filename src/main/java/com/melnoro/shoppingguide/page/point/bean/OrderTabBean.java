/*
 * Pairs a tab's display name with the status code that is sent as the "status" parameter when that
 * tab's orders are requested; being Serializable lets it go into a Bundle.
 */
package com.melnoro.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * An order tab: its name and the order status code it lists (ALL for every order).
 */
public class OrderTabBean implements Serializable {
    private String tabName;
    private String status;

    /**
     * Leaves both the name and the status null.
     */
    public OrderTabBean() {
    }

    public OrderTabBean(String tabName, String status) {
        this.tabName = tabName;
        this.status = status;
    }

    public String getTabName() {
        return tabName;
    }

    public String getStatus() {
        return status;
    }
}
