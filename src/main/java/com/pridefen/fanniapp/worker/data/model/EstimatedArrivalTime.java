package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

/**
 * Same time and unit shape as DelayDuration, plus an "_id". time is boxed and may be null.
 */
public final class EstimatedArrivalTime {
    @b("_id")
    private String id;
    @b("time")
    private Integer time;
    @b("unit")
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
