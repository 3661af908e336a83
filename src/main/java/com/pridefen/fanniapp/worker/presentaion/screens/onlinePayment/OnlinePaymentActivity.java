/*
 * Activity for online payment; createScreen returns a new OnlinePaymentFragment without reading
 * any intent extras.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.onlinePayment;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.payment.OnlinePaymentFragment;

public final class OnlinePaymentActivity extends BaseActivity {

    public OnlinePaymentActivity() {
    }


    @Override
    public Screen createScreen() {
        return new OnlinePaymentFragment();
    }
}
