/*
 * Fragment shell for a goods question detail view: newInstance stores the id under KEY_TB_ID, the
 * layout is inflated, and initView does nothing further. Its presenter is a plain MvpPresenter
 * with no loading logic.
 */
package com.melnoro.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app312375.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {

    public static String KEY_TB_ID = "tbID";

    private GoodsDetailsCommentsActivity activity;

    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * The id travels in the arguments Bundle, so it survives fragment re-creation.
     */
    public static FragmentGoodsQuestionDetail newInstance(String tbId) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle args = new Bundle();
        args.putString(KEY_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is GoodsDetailsCommentsActivity; both
        // overloads assign the field, and onDetach clears it.
        activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
