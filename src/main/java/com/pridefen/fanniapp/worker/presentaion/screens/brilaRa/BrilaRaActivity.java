/*
 * Builds the BrilaRa screen by creating a BrilaRaFragment and handing it, through m0, a Bundle
 * that carries the show_statistics flag read from the launching intent.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.brilaRa;

import android.content.Intent;
import android.os.Bundle;

import app.worker.shared.core.presentation.BaseActivity;
import app.worker.shared.core.presentation.Screen;
import app.worker.shared.core.presentation.screens.brilara.BrilaRaFragment;

public final class BrilaRaActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        Intent intent = getIntent();
        // Stays false when there is no intent or the extra is absent, so the bundle always holds
        // an explicit value.
        boolean showStatistics = false;
        if (intent != null) {
            showStatistics = intent.getBooleanExtra("show_statistics", false);
        }

        BrilaRaFragment brilaRaFragment = new BrilaRaFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_statistics", showStatistics);
        brilaRaFragment.m0(args);

        return brilaRaFragment;
    }
}
