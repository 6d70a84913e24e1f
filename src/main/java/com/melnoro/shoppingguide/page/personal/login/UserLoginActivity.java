/*
 * Shows a sign-in page whose one button records the fixed user id "u1" as logged in through
 * LoginStateUtil and then closes the page.
 */
package com.melnoro.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app312375.R;
import com.melnoro.shoppingguide.util.common.LoginStateUtil;

/**
 * Stand-in for the sign-in page (the sign-in service is not part of this app): one button logs
 * the stand-in user in and closes the page.
 */
public class UserLoginActivity extends AppCompatActivity {
    public static final String STAND_IN_USER_ID = "u1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // The login is stored before finish, so it is already in place when the page closes and
        // whatever opened it resumes.
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            LoginStateUtil.login(this, STAND_IN_USER_ID);
            finish();
        });
    }
}
