/*
 * Shows the settings page using the shared plain page layout, with only the title set to the
 * settings text; nothing else is loaded or filled.
 */
package com.melnoro.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app312375.R;

/**
 * 设置.
 */
public class UserSettingNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.title_setting);
    }
}
