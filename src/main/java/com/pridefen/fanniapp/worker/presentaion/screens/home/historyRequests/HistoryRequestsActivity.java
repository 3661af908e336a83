/*
 * Activity whose createScreen returns a new HistoryRequestsFragment to BaseActivity, calling m0 on
 * it with an empty Bundle first; no intent extras are forwarded.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.historyRequests;

import android.os.Bundle;

import app.base.worker.main.ui.BaseActivity;
import app.base.worker.main.ui.Screen;
import app.base.worker.main.ui.screens.home.history.HistoryRequestsFragment;

public final class HistoryRequestsActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        Screen fragment = new HistoryRequestsFragment();
        fragment.m0(new Bundle());
        return fragment;
    }
}
