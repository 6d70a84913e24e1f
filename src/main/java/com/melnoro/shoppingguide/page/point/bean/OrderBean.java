/*
 * Holds one order as read by the order list and search presenters; it has only getters, and the
 * amount is kept as a string.
 */
package com.melnoro.shoppingguide.page.point.bean;

/**
 * An order: its number, goods, amount and status code.
 */
public class OrderBean {
    private String order_no;
    private String goods_title;
    private String amount;
    private String status;

    public String getOrder_no() {
        return order_no;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
