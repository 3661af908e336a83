/*
 * Opens the internal browser screen: reads the "browser_url" extra from the launching intent and
 * hands it to a new InternalBrowserFragment under the same key.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.internalBrowser;

import android.content.Intent;
import android.os.Bundle;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.browser.InternalBrowserFragment;

import l0.p.c.i;

public final class InternalBrowserActivity extends BaseActivity {

    public InternalBrowserActivity() {
    }


    @Override
    public Screen createScreen() {
        Intent intent = getIntent();
        i.d(intent, "intent");
        Bundle extras = intent.getExtras();
        // With no extras at all, url is null here. That null reaches i.c on the next line rather
        // than being replaced by a default.
        String url = extras != null ? extras.getString("browser_url") : null;
        i.c(url);
        i.d(url, "intent.extras?.getString(Constants.BROWSER_URL)!!");

        InternalBrowserFragment fragment = new InternalBrowserFragment();
        Bundle bundle = new Bundle();
        // The same key is reused so the fragment reads the url under the name the activity
        // received it.
        bundle.putString("browser_url", url);
        fragment.m0(bundle);
        return fragment;
    }
}
