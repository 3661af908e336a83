package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

import java.util.List;

import l0.p.c.i;

/**
 * Declared with List<? extends FenranoRequest>, but getData returns the narrower List<FenranoRequest>.
 */
public final class WorkerRequestsResponse implements DataHolder<List<? extends FenranoRequest>> {
    @b("requests")
    private List<FenranoRequest> requests;
    @b("worker")
    private WorkerInfo worker;

    @Override // com.pridefen.fanniapp.worker.data.model.DataHolder
    public List<FenranoRequest> getData() {
        i.c(this);
        List<FenranoRequest> requestList = this.requests;
        i.c(requestList);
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
