/*
 * Hosts the shared profile screen: createScreen builds a new ProfileFragment, hands it an empty
 * Bundle through m0 and returns it as this activity's Screen.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.profile;

import android.os.Bundle;

import app.main.core.module.ui.BaseActivity;
import app.main.core.module.ui.Screen;
import app.main.core.module.ui.screens.home.profile.ProfileFragment;

public final class ProfileActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.m0(new Bundle());
        return profileFragment;
    }
}
