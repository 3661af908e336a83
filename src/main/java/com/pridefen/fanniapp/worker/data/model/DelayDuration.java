/*
 * Pairs a delay amount with its unit, read from the JSON keys "time" and "unit". The unit is an
 * unchecked string, and time may be null.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class DelayDuration {
    @SerializedName("time")
    private Integer time;
    @SerializedName("unit")
    private String unit;

    public final Integer getTime() {
        return this.time;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setTime(Integer time) {
        this.time = time;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
