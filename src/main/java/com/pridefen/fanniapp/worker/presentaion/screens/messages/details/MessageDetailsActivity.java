/*
 * Opens a message's details by passing the "message id" string extra, under the same key, to a new
 * MessageDetailsFragment.
 */
package com.pridefen.fanniapp.worker.presentaion.screens.messages.details;

import android.os.Bundle;

import client.worker.app.core.ui.BaseActivity;
import client.worker.app.core.ui.Screen;
import client.worker.app.core.ui.screens.messages.details.MessageDetailsFragment;

public final class MessageDetailsActivity extends BaseActivity {

    public MessageDetailsActivity() {
    }


    @Override
    public Screen createScreen() {
        String msgId = getIntent().getStringExtra("message id");
        // An absent extra becomes the empty string, so the fragment receives a non-null id even
        // when launched without one.
        if (msgId == null) {
            msgId = "";
        }
        MessageDetailsFragment fragment = new MessageDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message id", msgId);
        fragment.m0(bundle);
        return fragment;
    }
}
