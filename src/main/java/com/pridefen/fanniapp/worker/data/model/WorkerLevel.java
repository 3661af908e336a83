/*
 * Holds a worker level's name in Arabic and English under the JSON keys "ar" and "en".
 * WorkerInfo.getWorkerLevel picks one of them by language.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WorkerLevel implements Serializable {
    @SerializedName("ar")
    private String ar;
    @SerializedName("en")
    private String en;

    public final String getAr() {
        return this.ar;
    }

    public final String getEn() {
        return this.en;
    }

    public final void setAr(String ar) {
        this.ar = ar;
    }

    public final void setEn(String en) {
        this.en = en;
    }
}
