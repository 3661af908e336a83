/*
 * Activity for the motivations screen; createScreen returns a new MotivationsFragment and reads no
 * intent extras.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.motivations;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.motivations.MotivationsFragment;

public final class MotivationsActivity extends BaseActivity {

    public MotivationsActivity() {
    }


    @Override
    public Screen createScreen() {
        return new MotivationsFragment();
    }
}
