package com.melnoro.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * Package: com.melnoro.shoppingguide.page.index.ddq.bean
 * A goods of a rush-buy round.
 */
public class DdqNewListBean extends NormGoodsBean {
}
