package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

/**
 * Holds only the request id. Unlike SimpleRequestBody, no i.e call guards it.
 */
public final class MarkRequestAsDoneInput {
    @b("requestId")
    private String requestId;

    public MarkRequestAsDoneInput(String requestId) {
        this.requestId = requestId;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
