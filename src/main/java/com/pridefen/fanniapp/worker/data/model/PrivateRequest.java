package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable with a single String field, so Java serialization covers the whole object.
 * targetWorker goes through checkNotNullParameter on every write.
 */
public final class PrivateRequest implements Serializable {
    @SerializedName("targetWorker")
    private String targetWorker;

    public PrivateRequest(String targetWorker) {
        Intrinsics.checkNotNullParameter(targetWorker, "targetWorker");
        this.targetWorker = targetWorker;
    }

    public final String getTargetWorker() {
        return this.targetWorker;
    }

    public final void setTargetWorker(String targetWorker) {
        Intrinsics.checkNotNullParameter(targetWorker, "<set-?>");
        this.targetWorker = targetWorker;
    }
}
