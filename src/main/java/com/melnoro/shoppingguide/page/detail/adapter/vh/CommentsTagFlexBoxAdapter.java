/*
 * Shows comment tags as plain text: each string in the list fills the tv_tag text of one
 * item_comments_tag view, with no click handling of its own.
 */
package com.melnoro.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;

import java.util.List;

public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
    }
}
