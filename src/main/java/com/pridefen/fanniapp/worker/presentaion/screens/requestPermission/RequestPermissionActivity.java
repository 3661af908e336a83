/*
 * Supplies a new RequestPermissionFragment from createScreen with no bundle, so nothing from the
 * launching intent reaches the fragment.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.requestPermission;

import app.worker.shared.core.presentation.BaseActivity;
import app.worker.shared.core.presentation.Screen;
import app.worker.shared.core.presentation.screens.requestpermission.RequestPermissionFragment;

public final class RequestPermissionActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        return new RequestPermissionFragment();
    }
}
