package com.pridefen.fanniapp.worker.data.model;

import d.i.d.d0.b;

/**
 * All four values are boxed and start null, so unboxing one before it is set throws
 * NullPointerException. Nothing here fixes the range of the rates.
 */
public final class WorkersRatingDetails {
    @b("responseStatus")
    private Integer responseStatus;
    @b("successCompletionRate")
    private Double successCompletionRate;
    @b("workerAverageRating")
    private Double workerAverageRating;
    @b("workerRating")
    private Double workerRating;

    public final Integer getResponseStatus() {
        return this.responseStatus;
    }

    public final Double getSuccessCompletionRate() {
        return this.successCompletionRate;
    }

    public final Double getWorkerAverageRating() {
        return this.workerAverageRating;
    }

    public final Double getWorkerRating() {
        return this.workerRating;
    }

    public final void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public final void setSuccessCompletionRate(Double successCompletionRate) {
        this.successCompletionRate = successCompletionRate;
    }

    public final void setWorkerAverageRating(Double workerAverageRating) {
        this.workerAverageRating = workerAverageRating;
    }

    public final void setWorkerRating(Double workerRating) {
        this.workerRating = workerRating;
    }
}
