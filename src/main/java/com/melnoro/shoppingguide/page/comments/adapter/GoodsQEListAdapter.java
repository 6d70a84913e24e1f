/*
 * Shows the goods questions, one row each, with the question text and its number of answers. The
 * question text is a child click target, so the host handles taps on it.
 */
package com.melnoro.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.GoodsQuestionBean;

import java.util.List;

public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsQuestionBean, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsQuestionBean> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsQuestionBean item) {
        // The count goes through String.valueOf so that setText takes it as text rather than as a
        // string resource id.
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_answer_count, String.valueOf(item.getAnswer_count()))
                .addOnClickListener(R.id.tv_question);
    }
}
