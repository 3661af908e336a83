/*
 * Holds a routing reply whose JSON keys "geocoded_waypoints", "routes" and "status" map to
 * camel-case fields, reusing GeocodedWaypoint and Route from the requests model package. The lists
 * and status are kept as Gson fills them, so any of them may be null when the reply omits the key.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.pridefen.fanniapp.data.requests.model.GeocodedWaypoint;
import com.pridefen.fanniapp.data.requests.model.Route;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EstimateArrivalResponse {
    @SerializedName("geocoded_waypoints")
    private List<GeocodedWaypoint> geocodedWaypoints;
    @SerializedName("routes")
    private List<Route> routes;
    @SerializedName("status")
    private String status;

    public final List<GeocodedWaypoint> getGeocodedWaypoints() {
        return this.geocodedWaypoints;
    }

    public final List<Route> getRoutes() {
        return this.routes;
    }

    /**
     * Status is a raw string, and nothing here compares it to known values.
     */
    public final String getStatus() {
        return this.status;
    }

    public final void setGeocodedWaypoints(List<GeocodedWaypoint> geocodedWaypoints) {
        this.geocodedWaypoints = geocodedWaypoints;
    }

    public final void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
