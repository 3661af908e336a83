package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

/**
 * A time and unit pair. time is boxed, so it may be null, and unit is a free string.
 */
public final class DelayDuration {
    @b("time")
    private Integer time;
    @b("unit")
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
