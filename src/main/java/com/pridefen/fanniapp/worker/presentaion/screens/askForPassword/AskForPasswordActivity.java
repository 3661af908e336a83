/*
 * Activity whose createScreen returns a new AskForPasswordFragment to BaseActivity, calling m0 on
 * it with an empty Bundle first; no intent data is read or forwarded.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.askForPassword;

import android.os.Bundle;

import app.base.worker.main.ui.BaseActivity;
import app.base.worker.main.ui.Screen;
import app.base.worker.main.ui.screens.askforpassword.AskForPasswordFragment;

public final class AskForPasswordActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        Screen fragment = new AskForPasswordFragment();
        fragment.m0(new Bundle());
        return fragment;
    }
}
