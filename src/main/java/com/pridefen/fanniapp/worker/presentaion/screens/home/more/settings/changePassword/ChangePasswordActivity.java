/*
 * Opens the change-password screen by copying two intent extras, the from_settings flag and the
 * otp_for_change_password string, into a new ChangePasswordFragment's argument Bundle under the
 * same keys.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.more.settings.changePassword;

import android.content.Intent;
import android.os.Bundle;

import app.main.core.module.ui.BaseActivity;
import app.main.core.module.ui.Screen;
import app.main.core.module.ui.screens.home.more.settings.password.ChangePasswordFragment;

import l0.p.c.i;

public final class ChangePasswordActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        String oldPassword;
        boolean fromSettings;
        Intent intent = getIntent();
        i.d(intent, "intent");
        Bundle extras = intent.getExtras();
        String str = "";
        if (extras != null) {
            // from_settings falls back to true both when the key is absent and, in the else
            // branch, when the intent has no extras at all, so a bare launch behaves as if it were
            // opened from settings.
            fromSettings = extras.getBoolean("from_settings", true);
        } else {
            fromSettings = true;
        }
        Intent intent2 = getIntent();
        i.d(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        // The otp_for_change_password value is held in a variable named oldPassword; with no
        // extras or no such key, the fragment receives an empty string rather than null.
        if (!(extras2 == null || (oldPassword = extras2.getString("otp_for_change_password", "")) == null)) {
            str = oldPassword;
        }
        i.e(str, "oldPassword");
        ChangePasswordFragment changePasswordFragment = new ChangePasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_settings", fromSettings);
        bundle.putString("otp_for_change_password", str);
        changePasswordFragment.m0(bundle);
        return changePasswordFragment;
    }
}
