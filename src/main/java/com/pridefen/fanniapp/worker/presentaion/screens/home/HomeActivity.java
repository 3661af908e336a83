/*
 * Builds the home screen from the launching intent, copying the home_tab integer and the optional
 * "in app message key" string into a new Bundle, then calling m0 with it on a new HomeFragment.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home;

import android.content.Intent;
import android.os.Bundle;

import app.base.worker.main.ui.BaseActivity;
import app.base.worker.main.ui.Screen;
import app.base.worker.main.ui.screens.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        Integer homeTabID;
        if (bundle != null) {
            // getInt returns 0 when extras exist but lack home_tab, so in that case 0 is passed on
            // instead of the call failing.
            homeTabID = bundle.getInt("home_tab");
        } else {
            homeTabID = null;
        }

        // Fails with NullPointerException only when the intent carries no extras at all.
        Intrinsics.checkNotNull(homeTabID);
        int homeTab = homeTabID;
        Intent currentIntent = this.getIntent();
        String message = currentIntent != null ? currentIntent.getStringExtra("in app message key") : null;
        Screen fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("home_tab", homeTab);
        arguments.putString("in app message key", message);
        fragment.m0(arguments);
        return fragment;
    }
}
