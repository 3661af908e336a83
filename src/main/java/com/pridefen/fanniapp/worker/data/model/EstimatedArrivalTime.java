/*
 * Holds an arrival estimate as an amount plus a unit, keyed by the JSON "_id" field. Time is a
 * boxed Integer, so a missing value reads back as null rather than zero.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class EstimatedArrivalTime {
    @SerializedName("_id")
    private String id;
    @SerializedName("time")
    private Integer time;
    @SerializedName("unit")
    private String unit;

    public final String getId() {
        return this.id;
    }

    public final Integer getTime() {
        return this.time;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setTime(Integer time) {
        this.time = time;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
