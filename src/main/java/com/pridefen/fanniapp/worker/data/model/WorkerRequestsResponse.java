/*
 * Wraps a worker's request list together with that worker's WorkerInfo, read from the JSON keys
 * "requests" and "worker". As a DataHolder it hands out the list through getData, while
 * getRequests reads the same field unchecked.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Declared with List<? extends FenranoRequest>, but getData returns the narrower List<FenranoRequest>.
 */
public final class WorkerRequestsResponse implements DataHolder<List<? extends FenranoRequest>> {
    @SerializedName("requests")
    private List<FenranoRequest> requests;
    @SerializedName("worker")
    private WorkerInfo worker;

    @Override // com.pridefen.fanniapp.worker.data.model.DataHolder
    public List<FenranoRequest> getData() {
        Intrinsics.checkNotNull(this);
        List<FenranoRequest> requestList = this.requests;
        // A null requests list throws NullPointerException here, so getData never returns null,
        // whereas getRequests returns it as is.
        Intrinsics.checkNotNull(requestList);
        return requestList;
    }

    public final List<FenranoRequest> getRequests() {
        return this.requests;
    }

    public final WorkerInfo getWorker() {
        return this.worker;
    }

    public final void setRequests(List<FenranoRequest> requests) {
        this.requests = requests;
    }

    public final void setWorker(WorkerInfo worker) {
        this.worker = worker;
    }
}
