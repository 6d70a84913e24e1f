/*
 * Draws each favourite with its title, a ¥-prefixed price and an invalid mark. It also keeps the
 * set of checked ids, which the presenter reads and edits through getCheckedIds. Switching manage
 * mode either way clears the checks, and every change redraws the whole list.
 */
package com.melnoro.shoppingguide.page.favorite.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.entity.goods.CollectGoodsBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites; in manage mode each row has a check box, and a tap on the row checks it.
 */
public class CollectGoodsAdapter extends BaseQuickAdapter<CollectGoodsBean, BaseViewHolder> {
    /**
     * Holds ids, not positions, so the presenter can prune it after a reload; getCheckedIds hands
     * out this very set, not a copy.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private boolean manage;

    public CollectGoodsAdapter(List<CollectGoodsBean> data) {
        super(R.layout.item_collect_goods, data);
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectGoodsBean item) {
        helper.setText(R.id.tv_goods_title, item.getTitle()).setText(R.id.tv_goods_price, "¥" + item.getPrice());
        helper.getView(R.id.tv_collect_goods_invalid).setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
        CheckBox checkBox = helper.getView(R.id.cbx_collect_goods);
        checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        checkBox.setChecked(checkedIds.contains(item.getId()));
        helper.itemView.setOnClickListener(v -> {
            // remove returns false when the id was not checked, so one tap adds the id and the
            // next removes it. Outside manage mode nothing changes and the tap only redraws.
            if (manage && !checkedIds.remove(item.getId())) {
                checkedIds.add(item.getId());
            }
            notifyDataSetChanged();
        });
    }
}
