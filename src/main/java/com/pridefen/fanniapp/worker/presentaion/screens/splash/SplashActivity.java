package com.pridefen.fanniapp.worker.presentaion.screens.splash;

import android.os.Bundle;

import app.worker.shared.core.presentation.Screen;
import app.worker.shared.core.presentation.screens.splash.SplashFragment;
import app.worker.shared.core.presentation.BaseActivity;

public final class SplashActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        SplashFragment splashFragment = new SplashFragment();
        Bundle bundle = new Bundle();
        // Gets an empty Bundle, unlike BrilaRaActivity, which puts its flag into one.
        splashFragment.m0(bundle);
        return splashFragment;
    }
}
