/*
 * Shows the how-to-use content: the single override, createScreen, returns a new HowToUseScreen on
 * every call.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.howToUse;

import app.worker.main.core.ui.BaseActivity;
import app.worker.main.core.ui.Screen;
import app.worker.main.core.ui.screens.howtouse.HowToUseScreen;

public final class HowToUseActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        return new HowToUseScreen();
    }
}
