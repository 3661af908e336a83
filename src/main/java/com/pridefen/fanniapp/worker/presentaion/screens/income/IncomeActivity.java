/*
 * Activity for the income screen whose createScreen returns a new IncomeFragment and passes
 * nothing from the launching intent.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.income;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.income.IncomeFragment;

public final class IncomeActivity extends BaseActivity {

    public IncomeActivity() {
    }


    @Override
    public Screen createScreen() {
        return new IncomeFragment();
    }
}
