package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same shape as MarkRequestAsDoneInput, but requestId passes through checkNotNullParameter in both the constructor
 * and the setter.
 */
public final class SimpleRequestBody {
    @SerializedName("requestId")
    private String requestId;

    public SimpleRequestBody(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        this.requestId = requestId;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "<set-?>");
        this.requestId = requestId;
    }
}
