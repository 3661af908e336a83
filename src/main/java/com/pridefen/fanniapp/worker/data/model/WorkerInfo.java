package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

import java.io.Serializable;
import java.util.ArrayList;

import l0.p.c.i;

/**
 * Serializable, so any field type added here must be serializable too, or writing an instance
 * fails.
 */
public final class WorkerInfo extends User implements Serializable, Comparable<WorkerInfo> {
    @b("averageRating")
    private float averageRating = 5.0f;
    private Double credits;
    private boolean featured;
    /**
     * field and fields start non-null, as a blank string and an empty list. Their setters pass
     * values through i.e.
     */
    private String field = "";
    @b("fields")
    private ArrayList<String> fields = new ArrayList<>();
    private Location location;
    private WorkerLevel workerLevel;

    // Higher ratings sort first.
    public int compareTo(WorkerInfo another) {
        i.e(another, "another");
        // The arguments are reversed: for 4.5 against 3.0 this returns -1, so 4.5 comes first.
        // Equal ratings return 0, and NaN sorts before every number.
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
        i.e(language, "language");
        WorkerLevel level = this.workerLevel;
        if ((level != null ? level.getAr() : null) != null) {
            WorkerLevel currentLevel = this.workerLevel;
            if ((currentLevel != null ? currentLevel.getEn() : null) != null) {
                // Only a language for which i.a(language, "ar") holds gets the Arabic name. Every
                // other language gets the English one.
                if (i.a(language, "ar")) {
                    WorkerLevel arabicLevel = this.workerLevel;
                    i.c(arabicLevel);
                    levelName = arabicLevel.getAr();
                } else {
                    WorkerLevel englishLevel = this.workerLevel;
                    i.c(englishLevel);
                    levelName = englishLevel.getEn();
                }
                i.c(levelName);
                return levelName;
            }
        }
        // The fallback is a single space, not an empty string. For example, with ar set and en
        // null this returns " " even for "ar".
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
        i.e(field, "<set-?>");
        this.field = field;
    }

    public final void setFields(ArrayList<String> fields) {
        i.e(fields, "<set-?>");
        this.fields = fields;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }

    public final void setWorkerLevel(WorkerLevel workerLevel) {
        this.workerLevel = workerLevel;
    }
}
