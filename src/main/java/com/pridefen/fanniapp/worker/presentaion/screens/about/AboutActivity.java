/*
 * Activity whose createScreen returns a new AboutFragment to BaseActivity after calling m0 on it
 * with an empty Bundle.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.about;

import android.os.Bundle;

import app.base.worker.main.ui.BaseActivity;
import app.base.worker.main.ui.Screen;
import app.base.worker.main.ui.screens.about.AboutFragment;

public final class AboutActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        Screen fragment = new AboutFragment();
        fragment.m0(new Bundle());
        return fragment;
    }
}
