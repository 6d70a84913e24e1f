/*
 * One hot search word from home/config; getAssign returns the raw int, so callers compare it with
 * 1 themselves.
 */
package com.melnoro.shoppingguide.model.db;

/**
 * A hot search word; assign 1 marks the word to show in the search box.
 */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
