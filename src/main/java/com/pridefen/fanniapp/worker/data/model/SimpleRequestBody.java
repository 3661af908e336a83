package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

import l0.p.c.i;

/**
 * Same shape as MarkRequestAsDoneInput, but requestId passes through i.e in both the constructor
 * and the setter.
 */
public final class SimpleRequestBody {
    @b("requestId")
    private String requestId;

    public SimpleRequestBody(String requestId) {
        i.e(requestId, "requestId");
        this.requestId = requestId;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        i.e(requestId, "<set-?>");
        this.requestId = requestId;
    }
}
