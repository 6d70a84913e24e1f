/*
 * Fills the snap-up recycler from a mixed list. Type 1 is a single top block holding up to three
 * ranked goods, and any other type is one goods row. Each item's type picks its layout; convert
 * then fills the ranked slots or the row and registers the tap targets. A tap on the end view goes
 * to the retry listener, if one is set.
 */
package com.melnoro.shoppingguide.page.rank.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.melnoro.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * The snap-up list: the top item with ranks 1 to 3, then one row per further goods. A tap on the
 * end text asks for the list again.
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {
    /**
     * Slot i of both arrays is rank i+1, and convert walks them together by index.
     */
    private static final int[] RANK_BASES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};
    private static final int[] RANK_TITLES = {R.id.tv_rank_1_title, R.id.tv_rank_2_title, R.id.tv_rank_3_title};

    private final int pageId;
    private OnRetryListener onRetryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(0, data);
        this.pageId = pageId;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    @Override
    protected void onEndViewClick() {
        // Does nothing when no listener is set.
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Type 1 gets the top layout, and every other value gets the row layout.
        return viewType == 1 ? R.layout.item_snap_up_top : R.layout.item_snap_up_row;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 1) {
            List<NormGoodsBean> top = item.getRankTopSnap().getData();
            for (int i = 0; i < RANK_BASES.length; i++) {
                // Slots beyond the goods present are made invisible, not gone, so the block keeps
                // its size; with two goods, rank 3 is hidden but its space stays.
                helper.getView(RANK_BASES[i]).setVisibility(i < top.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < top.size()) {
                    // Only filled slots get a click listener, so an empty slot is never reported
                    // as tapped.
                    helper.setText(RANK_TITLES[i], top.get(i).getTitle()).addOnClickListener(RANK_BASES[i]);
                }
            }
        } else {
            // The rank shown is the row's list index plus 3, so with the top block at index 0 the
            // row at index 1 shows 4. indexOf returns the first equal item, so an item listed
            // twice shows the first one's rank.
            helper.setText(R.id.tv_snap_up_rank, String.valueOf(getData().indexOf(item) + 3))
                    .setText(R.id.tv_snap_up_title, item.getRankListSnap().getTitle())
                    .addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }
}
