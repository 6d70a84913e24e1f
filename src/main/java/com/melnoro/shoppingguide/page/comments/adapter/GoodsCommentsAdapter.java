/*
 * Binds each Comment to the item_goods_comment row layout, with nick and content in their text
 * views.
 */
package com.melnoro.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse.Comment;

import java.util.List;

public class GoodsCommentsAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // setText returns the holder, so the calls chain; a null nick or content shows as empty
        // text.
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_content, item.getContent());
    }
}
