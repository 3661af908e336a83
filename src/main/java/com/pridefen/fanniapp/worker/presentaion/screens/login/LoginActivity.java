/*
 * Opens the login screen by copying the phone number (key "username") and the
 * "already_have_password" flag from the intent extras into a new LoginFragment's arguments.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.login;

import android.content.Intent;
import android.os.Bundle;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.login.LoginFragment;

import l0.p.c.i;

public final class LoginActivity extends BaseActivity {

    public LoginActivity() {
    }


    @Override
    public Screen createScreen() {
        Intent intent = getIntent();
        i.d(intent, "intent");
        Bundle extras = intent.getExtras();
        String phone = extras != null ? extras.getString("username", "") : null;
        // No extras gives null above, and this turns it into the empty string, so the fragment
        // always gets a non-null username.
        if (phone == null) phone = "";
        // Missing extras or a missing key both give false here.
        boolean haspassword = getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("already_have_password", false) : false;
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", phone);
        bundle.putBoolean("already_have_password", haspassword);
        fragment.m0(bundle);
        return fragment;
    }
}
