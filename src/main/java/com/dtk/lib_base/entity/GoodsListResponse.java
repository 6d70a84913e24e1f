/*
 * A page of goods from the goods/list route; total counts the whole list, so a caller can tell
 * whether more pages remain.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * One page of a goods list and how many goods the whole list has.
 */
public class GoodsListResponse {
    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
