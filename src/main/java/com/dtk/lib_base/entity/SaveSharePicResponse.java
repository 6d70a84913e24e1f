/*
 * Data of saveGoodsShareImg's reply: the record id, the goods id and the imgs value, all kept as
 * strings.
 */
package com.dtk.lib_base.entity;

/**
 * The record of a saved share picture.
 */
public class SaveSharePicResponse {
    private String id;
    private String goodsid;
    private String imgs;

    public String getId() {
        return id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getImgs() {
        return imgs;
    }
}
