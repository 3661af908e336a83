/*
 * Activity subclass of BaseActivity whose createScreen throws kotlin.NotImplementedError on every
 * call instead of returning a Screen.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.forgotPassword;

import app.base.worker.main.ui.BaseActivity;
import app.base.worker.main.ui.Screen;

import kotlin.NotImplementedError;

public final class ForgotPasswordActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
