/*
 * Common goods fields that the snap-up, goods list and favourite replies reuse; price stays the
 * server's string, which PriceUtils can turn into a number.
 */
package com.dtk.lib_base.entity.goods;

/**
 * A goods in a list.
 */
public class NormGoodsBean {
    private String id;
    private String title;
    private String image;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }
}
