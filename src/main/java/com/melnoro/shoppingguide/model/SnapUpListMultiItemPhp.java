/*
 * Data for a row of a list with several row types: itemType is fixed at construction and decides
 * which of the two fields is filled, rankTopSnap for type 1 or rankListSnap for type 2.
 */
package com.melnoro.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A row of the snap-up list: type 1 holds the top three goods, type 2 one further goods.
 */
public class SnapUpListMultiItemPhp {
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    /**
     * The field that the row's type does not use stays null, so readers must check getItemType
     * first.
     */
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
