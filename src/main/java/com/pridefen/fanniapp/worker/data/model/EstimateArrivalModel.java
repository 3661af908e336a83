/*
 * Bundles a destination Location with a request id. Neither field has a JSON name annotation or a
 * null check, and the class keeps only the implicit constructor.
 */
package com.pridefen.fanniapp.worker.data.model;

public final class EstimateArrivalModel {
    private Location destination;
    private String requestId;

    public final Location getDestination() {
        return this.destination;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setDestination(Location destination) {
        this.destination = destination;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
