/*
 * Holds a worker's rating summary as Gson reads it: a response status code plus three decimal
 * figures for the success completion rate, the worker's rating and the worker's average rating.
 * Every field is boxed, so each reads null when its key is missing rather than defaulting to zero.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class WorkersRatingDetails {
    /**
     * Stored as sent, with no range or allowed values checked.
     */
    @SerializedName("responseStatus")
    private Integer responseStatus;
    @SerializedName("successCompletionRate")
    private Double successCompletionRate;
    @SerializedName("workerAverageRating")
    private Double workerAverageRating;
    @SerializedName("workerRating")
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
