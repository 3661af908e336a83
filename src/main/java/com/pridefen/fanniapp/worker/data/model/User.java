package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of Customer and WorkerInfo: the user fields the legacy screens read (id, status).
 */
public class User implements Serializable {
    @SerializedName("_id")
    private String id;
    private String status;

    public final String getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }
}
