/*
 * Opens the request details screen by reading two intent extras, the request_details string and
 * the request_details_toolbar flag, and passing them to RequestDetailsFragment's factory.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.home.requestDetails;

import android.content.Intent;
import android.os.Bundle;

import app.main.core.module.ui.BaseActivity;
import app.main.core.module.ui.Screen;
import app.main.core.module.ui.screens.home.details.RequestDetailsFragment;

import l0.p.c.i;

public final class RequestDetailsActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        String string;
        boolean showToolbar;
        RequestDetailsFragment.RequestDetailsFactory requestDetailsFactory = RequestDetailsFragment.INSTANCE;
        Intent intent = getIntent();
        i.d(intent, "intent");
        Bundle extras = intent.getExtras();
        String str = "";
        // With no extras or no request_details key, the factory gets an empty string, never null.
        if (!(extras == null || (string = extras.getString("request_details")) == null)) {
            str = string;
        }
        i.d(str, "intent.extras?.getString…ts.REQUEST_DETAILS) ?: \"\"");
        Intent intent2 = getIntent();
        i.d(intent2, "intent");
        Bundle extras2 = intent2.getExtras();
        if (extras2 != null) {
            // Bundle.getBoolean without a default returns false when the key is missing, matching
            // the no-extras branch, so the toolbar is off unless the caller sets the flag.
            showToolbar = extras2.getBoolean("request_details_toolbar");
        } else {
            showToolbar = false;
        }
        return requestDetailsFactory.create(str, showToolbar);
    }
}
