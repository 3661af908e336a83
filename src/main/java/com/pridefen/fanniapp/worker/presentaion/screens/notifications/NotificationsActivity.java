/*
 * Shows notifications through a new NotificationsFragment and serves as that fragment's Callback.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.notifications;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.notifications.NotificationsFragment;

public final class NotificationsActivity extends BaseActivity implements NotificationsFragment.Callback {

    public NotificationsActivity() {
    }


    @Override
    public Screen createScreen() {
        return new NotificationsFragment();
    }

    /**
     * Left empty, so change events from the fragment have no effect on this activity.
     */
    @Override
    public void onNotificationsChanged() {
    }

}
