package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

import java.io.Serializable;

import l0.p.c.i;

/**
 * Serializable with a single String field, so Java serialization covers the whole object.
 * targetWorker goes through i.e on every write.
 */
public final class PrivateRequest implements Serializable {
    @b("targetWorker")
    private String targetWorker;

    public PrivateRequest(String targetWorker) {
        i.e(targetWorker, "targetWorker");
        this.targetWorker = targetWorker;
    }

    public final String getTargetWorker() {
        return this.targetWorker;
    }

    public final void setTargetWorker(String targetWorker) {
        i.e(targetWorker, "<set-?>");
        this.targetWorker = targetWorker;
    }
}
