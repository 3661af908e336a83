/*
 * Holds the user summary that LoginResponse carries. The key "_id" maps to id and "busy" maps to
 * isBusy, while averageRating, name and username keep their field names.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class PlainUser {
    /**
     * This is a boxed Float, so a missing rating stays null rather than becoming zero.
     */
    private Float averageRating;
    @SerializedName("_id")
    private String id;
    /**
     * This is a primitive boolean, so an absent "busy" key leaves it false.
     */
    @SerializedName("busy")
    private boolean isBusy;
    private String name;
    private String username;

    public final Float getAverageRating() {
        return this.averageRating;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean isBusy() {
        return this.isBusy;
    }

    public final void setAverageRating(Float averageRating) {
        this.averageRating = averageRating;
    }

    public final void setBusy(boolean isBusy) {
        this.isBusy = isBusy;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
