/*
 * Carries a request id and a Location together as input for applying to a request. requestId is
 * bound to the JSON key "requestId", and location goes by its field name.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class ApplyToRequestInput {
    @SerializedName("requestId")
    private String requestId;
    private Location location;

    /**
     * Neither argument is checked, so either field may hold null.
     */
    public ApplyToRequestInput(String requestId, Location location) {
        this.requestId = requestId;
        this.location = location;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }
}
