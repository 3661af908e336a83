/*
 * Builds the identification screen, copying the "request details" string extra from the launching
 * intent into a Bundle that is then passed to the new IdentificationScreen.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.identification;

import android.content.Intent;
import android.os.Bundle;

import app.worker.main.core.ui.BaseActivity;
import app.worker.main.core.ui.Screen;
import app.worker.main.core.ui.screens.identification.IdentificationScreen;

import l0.p.c.i;

public final class IdentificationActivity extends BaseActivity {
    @Override
    public Screen createScreen() {
        IdentificationScreen identificationScreen = new IdentificationScreen();
        String requestJson;
        Intent extras = getIntent();
        // A missing intent or missing extra both fall back to an empty string, so the bundle
        // always carries the "request details" key.
        if (extras == null || (requestJson = extras.getStringExtra("request details")) == null) {
            requestJson = "";
        }
        i.e(requestJson, "requestJson");
        Bundle bundle = new Bundle();
        bundle.putString("request details", requestJson);
        identificationScreen.m0(bundle);
        return identificationScreen;
    }
}
