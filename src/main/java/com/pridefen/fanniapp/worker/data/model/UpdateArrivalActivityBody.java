/*
 * Builds the body for updating an arrival activity: a request id, a status string and an optional
 * DelayDuration. Each is bound to the JSON key of the same name.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class UpdateArrivalActivityBody {
    @SerializedName("delayDuration")
    private DelayDuration delayDuration;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("status")
    private String status;

    public final DelayDuration getDelayDuration() {
        return this.delayDuration;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setDelayDuration(DelayDuration delayDuration) {
        this.delayDuration = delayDuration;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
