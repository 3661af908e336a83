/*
 * Hosts the shared settings screen: createScreen builds a fresh SettingsFragment, gives it an
 * empty Bundle through m0 and returns it as this activity's Screen, so each call yields a new
 * fragment.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.more.settings;

import android.os.Bundle;

import app.main.core.module.ui.BaseActivity;
import app.main.core.module.ui.Screen;
import app.main.core.module.ui.screens.home.more.settings.SettingsFragment;

public final class SettingsActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.m0(new Bundle());
        return settingsFragment;
    }
}
