/*
 * Holds one arrival activity record as Gson reads it. The timestamps and status stay raw strings,
 * and nothing here parses or checks them.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class ArrivalActivity {
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * The JSON key "_id" becomes id, while createdAt, status and updatedAt keep their JSON names.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("updatedAt")
    private String updatedAt;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Status is an unchecked string, so any value the server sends is kept as is.
     */
    public final String getStatus() {
        return this.status;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
