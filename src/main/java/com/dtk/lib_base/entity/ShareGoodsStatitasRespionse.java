/*
 * Data of the share/statistics route: a share count and the earned amount as a double.
 */
package com.dtk.lib_base.entity;

/**
 * Share statistics: how many shares there are and what they earned.
 */
public class ShareGoodsStatitasRespionse {
    private int total;
    private double amount;

    public int getTotal() {
        return total;
    }

    public double getAmount() {
        return amount;
    }
}
