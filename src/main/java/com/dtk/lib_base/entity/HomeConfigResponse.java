/*
 * Parsed reply of the home/config route; the hot words reuse Goods_Search_Hot_New, whose assign
 * flag picks the word for the search box, and float_pic is a single string.
 */
package com.dtk.lib_base.entity;

import com.melnoro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The home page's configuration: its category tabs, the hot search words and the floating picture.
 */
public class HomeConfigResponse {
    private List<Tab> tabs;
    private List<Goods_Search_Hot_New> hot_words;
    private String float_pic;

    public List<Tab> getTabs() {
        return tabs;
    }

    public List<Goods_Search_Hot_New> getHot_words() {
        return hot_words;
    }

    public String getFloat_pic() {
        return float_pic;
    }

    /**
     * One category tab, identified by its id and labelled by its name.
     */
    public static class Tab {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
