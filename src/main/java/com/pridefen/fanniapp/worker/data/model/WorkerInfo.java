/*
 * Describes one worker as a Serializable User that Gson fills, adding a rating, credits, a
 * featured flag, fields of work, a location and a level. Instances order by averageRating with the
 * highest first, so sorting a list puts top-rated workers at the front. getWorkerLevel(language)
 * turns the WorkerLevel pair into one display name, reading either its Arabic or its English side.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WorkerInfo extends User implements Serializable, Comparable<WorkerInfo> {
    @SerializedName("averageRating")
    private float averageRating = 5.0f;
    /**
     * Boxed, so unlike averageRating it reads null when unset.
     */
    private Double credits;
    private boolean featured;
    /**
     * field and fields start non-null, as a blank string and an empty list. Their setters pass
     * values through checkNotNullParameter.
     */
    private String field = "";
    @SerializedName("fields")
    private ArrayList<String> fields = new ArrayList<>();
    private Location location;
    private WorkerLevel workerLevel;

    // Higher ratings sort first.
    public int compareTo(WorkerInfo another) {
        Intrinsics.checkNotNullParameter(another, "another");
        // The arguments are swapped to reverse the order. With this at 4.0 and another at 4.5,
        // Float.compare(4.5, 4.0) returns 1, so this sorts after another. Equal ratings return 0,
        // and there is no further tie-break.
        return Float.compare(another.averageRating, this.averageRating);
    }

    public final float getAverageRating() {
        return this.averageRating;
    }

    public final Double getCredits() {
        return this.credits;
    }

    public final boolean getFeatured() {
        return this.featured;
    }

    public final String getField() {
        return this.field;
    }

    public final ArrayList<String> getFields() {
        return this.fields;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final WorkerLevel getWorkerLevel() {
        return this.workerLevel;
    }

    // Falls back to a blank string unless the level is named in both languages.
    public final String getWorkerLevel(String language) {
        String levelName;
        // A null language throws here before the level is read.
        Intrinsics.checkNotNullParameter(language, "language");
        WorkerLevel level = this.workerLevel;
        // Both language names must be present. With ar set but en null, the method returns " "
        // even for "ar".
        if ((level != null ? level.getAr() : null) != null) {
            WorkerLevel currentLevel = this.workerLevel;
            if ((currentLevel != null ? currentLevel.getEn() : null) != null) {
                // Only a language for which Intrinsics.areEqual(language, "ar") holds gets the Arabic name. Every
                // other language gets the English one.
                if (Intrinsics.areEqual(language, "ar")) {
                    WorkerLevel arabicLevel = this.workerLevel;
                    Intrinsics.checkNotNull(arabicLevel);
                    levelName = arabicLevel.getAr();
                } else {
                    WorkerLevel englishLevel = this.workerLevel;
                    Intrinsics.checkNotNull(englishLevel);
                    levelName = englishLevel.getEn();
                }
                Intrinsics.checkNotNull(levelName);
                return levelName;
            }
        }
        // Returns a single space rather than an empty string when workerLevel is null or either
        // name is missing.
        return " ";
    }

    public final void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public final void setCredits(Double credits) {
        this.credits = credits;
    }

    public final void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public final void setField(String field) {
        Intrinsics.checkNotNullParameter(field, "<set-?>");
        this.field = field;
    }

    public final void setFields(ArrayList<String> fields) {
        Intrinsics.checkNotNullParameter(fields, "<set-?>");
        this.fields = fields;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setWorkerLevel(WorkerLevel workerLevel) {
        this.workerLevel = workerLevel;
    }
}
