/*
 * Holds a worker's name and credit count. Credits starts at zero when built through the
 * no-argument constructor, but setCredits accepts null.
 */
package com.pridefen.fanniapp.worker.data.model;

public final class MiniWorker {
    private Integer credits = 0;
    private String name;

    public final Integer getCredits() {
        return this.credits;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCredits(Integer credits) {
        this.credits = credits;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
