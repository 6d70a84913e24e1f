/*
 * A template for screens: subclasses supply the layout and view setup and may override the other
 * hooks, which the base calls once per creation in one fixed sequence.
 */
package com.melnoro.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The base of the app's activities: keeps the starting intent, then initPageTag, initPresenter,
 * the layout of getLayoutId() with its views bound, initView, initListener and initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    protected void initPageTag() {
    }

    public void initPresenter() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initPageTag();
        initPresenter();
        // The presenter is made before the layout, so initView and the steps after it can already
        // use it.
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must follow setContentView; bound fields are
        // null before this line.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    /**
     * Left empty so a subclass can register itself as the click listener and override only the
     * clicks it handles.
     */
    @Override
    public void onClick(View v) {
    }
}
