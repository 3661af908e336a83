package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Holds only the request id. Unlike SimpleRequestBody, no checkNotNullParameter call guards it.
 */
public final class MarkRequestAsDoneInput {
    @SerializedName("requestId")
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
