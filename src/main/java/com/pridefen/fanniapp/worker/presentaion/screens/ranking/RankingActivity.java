/*
 * Hosts the ranking screen by returning a new RankingFragment, with no arguments, from
 * createScreen.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.ranking;

import app.worker.shared.core.presentation.BaseActivity;
import app.worker.shared.core.presentation.Screen;
import app.worker.shared.core.presentation.screens.ranking.RankingFragment;

public final class RankingActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        return new RankingFragment();
    }
}
