/*
 * Opens the payment confirmation screen. It forwards four string extras from the launching intent,
 * the user name, the OTP reference, the "stcRef" payment reference and the reference number, into
 * a new PaymentConfirmationFragment under the same keys.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.onlinePayment.confirmation;

import android.content.Intent;
import android.os.Bundle;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.payment.confirmation.PaymentConfirmationFragment;

import l0.p.c.i;

public final class PaymentConfirmationActivity extends BaseActivity {

    public PaymentConfirmationActivity() {
    }


    @Override
    public Screen createScreen() {
        Intent intent = getIntent();
        // getIntent is checked for null before each of the four reads. Every missing intent or
        // extra falls back to the empty string, so all four values are non-null.
        String username = intent != null ? intent.getStringExtra("userName") : null;
        if (username == null) {
            username = "";
        }
        Intent intent2 = getIntent();
        String otpReference = intent2 != null ? intent2.getStringExtra("otpRef") : null;
        if (otpReference == null) {
            otpReference = "";
        }
        Intent intent3 = getIntent();
        String stcPayPmtReference = intent3 != null ? intent3.getStringExtra("stcRef") : null;
        if (stcPayPmtReference == null) {
            stcPayPmtReference = "";
        }
        Intent intent4 = getIntent();
        String refNum = intent4 != null ? intent4.getStringExtra("refNum") : null;
        if (refNum == null) {
            refNum = "";
        }
        // These i.e calls receive the values after the empty-string fallbacks, so they never see
        // null.
        i.e(username, "username");
        i.e(otpReference, "otpReference");
        i.e(stcPayPmtReference, "stcPayPmtReference");
        i.e(refNum, "refNum");
        PaymentConfirmationFragment fragment = new PaymentConfirmationFragment();
        // Keys must match the intent extras exactly ("userName", "otpRef", "stcRef", "refNum"). A
        // key renamed on only one side would leave the fragment with an empty value.
        Bundle bundle = new Bundle();
        bundle.putString("userName", username);
        bundle.putString("otpRef", otpReference);
        bundle.putString("stcRef", stcPayPmtReference);
        bundle.putString("refNum", refNum);
        fragment.m0(bundle);
        return fragment;
    }
}
