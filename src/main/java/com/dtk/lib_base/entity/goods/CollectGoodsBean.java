/*
 * An entry of the collect/list route; it adds only the invalid flag to a normal goods.
 */
package com.dtk.lib_base.entity.goods;

/**
 * A favourite goods; invalid 1 marks one that is no longer on sale.
 */
public class CollectGoodsBean extends NormGoodsBean {
    private int invalid;

    public boolean isInvalid() {
        return invalid == 1;
    }
}
