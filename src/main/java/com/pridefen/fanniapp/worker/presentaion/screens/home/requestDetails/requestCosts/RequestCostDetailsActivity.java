package com.pridefen.fanniapp.worker.presentaion.screens.home.requestDetails.requestCosts;

import android.os.Bundle;

import com.workerapp.app.core.ui.BaseActivity;
import com.workerapp.app.core.ui.Screen;
import com.workerapp.app.core.ui.screens.home.details.costs.RequestCostDetailsFragment;

/**
 * Shows the cost details of the request passed in the intent extras.
 */
public final class RequestCostDetailsActivity extends BaseActivity {

    @Override
    public Screen createScreen() {
        // The intent must carry a "request_details" string; if it or the extras are missing,
        // screen creation fails with a NullPointerException instead of showing an empty screen.
        String requestDetails = getIntent().getExtras().getString("request_details");
        if (requestDetails == null) {
            throw new NullPointerException();
        }
        RequestCostDetailsFragment fragment = new RequestCostDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("request_details", requestDetails);
        // m0 hands the bundle to the fragment as its arguments
        fragment.m0(bundle);
        return fragment;
    }
}
