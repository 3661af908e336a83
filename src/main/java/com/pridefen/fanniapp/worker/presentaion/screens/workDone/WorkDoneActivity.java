package com.pridefen.fanniapp.worker.presentaion.screens.workDone;

import app.worker.shared.core.presentation.BaseActivity;
import app.worker.shared.core.presentation.Screen;
import app.worker.shared.core.presentation.screens.workdone.WorkDoneFragment;

/**
 * Supplies a new WorkDoneFragment each time createScreen runs, with no bundle attached to it.
 */
public final class WorkDoneActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        return new WorkDoneFragment();
    }
}
