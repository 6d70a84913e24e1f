/*
 * Binds each goods item to an item_goods row; the adapter base calls convert once for each shown
 * row, with that row's item.
 */
package com.melnoro.shoppingguide.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoadHelper;

import java.util.List;

/**
 * A goods row: picture, title and price.
 */
public class GoodsListAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public GoodsListAdapter(List<NormGoodsBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        // The price text is the price's string form with the ¥ sign in front of it.
        helper.setText(R.id.tv_goods_title, item.getTitle()).setText(R.id.tv_goods_price, "¥" + item.getPrice());
        ImageLoadHelper.load(item.getImage(), helper.getView(R.id.img_goods_pic), 4f);
    }
}
