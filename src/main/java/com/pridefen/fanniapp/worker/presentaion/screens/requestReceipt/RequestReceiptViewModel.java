package com.pridefen.fanniapp.worker.presentaion.screens.requestReceipt;

import androidx.lifecycle.ViewModel;

/**
 * A ViewModel with no fields or dependencies; constructing it does nothing.
 */
public final class RequestReceiptViewModel extends ViewModel {

    public RequestReceiptViewModel() {
    }
}
