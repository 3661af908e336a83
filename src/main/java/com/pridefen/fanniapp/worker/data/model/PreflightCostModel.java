/*
 * Groups, for one request id, a wage, a parts cost and a link to the parts invoice, all settable
 * after construction. The three required values are guarded at every write, so a null raises
 * NullPointerException at the call instead of reaching later readers.
 */
package com.pridefen.fanniapp.worker.data.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Costs are held as strings, not numbers. requestId, wage and partsCost pass through checkNotNullParameter in the
 * constructor and in every setter. partsCostInvoiceUrl never does.
 */
public final class PreflightCostModel {
    private String partsCost;
    private String partsCostInvoiceUrl;
    private String requestId;
    private String wage;

    /**
     * Argument order matters: all four are Strings, so swapping wage and partsCost compiles but
     * stores each in the other's field.
     */
    public PreflightCostModel(String requestId, String wage, String partsCost, String partsCostInvoiceUrl) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(wage, "wage");
        Intrinsics.checkNotNullParameter(partsCost, "partsCost");
        this.requestId = requestId;
        this.wage = wage;
        this.partsCost = partsCost;
        this.partsCostInvoiceUrl = partsCostInvoiceUrl;
    }

    public final String getPartsCost() {
        return this.partsCost;
    }

    public final String getPartsCostInvoiceUrl() {
        return this.partsCostInvoiceUrl;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getWage() {
        return this.wage;
    }

    public final void setPartsCost(String partsCost) {
        // For a null passed to any of these setters, the thrown message reports the parameter name
        // "<set-?>" rather than the field's name.
        Intrinsics.checkNotNullParameter(partsCost, "<set-?>");
        this.partsCost = partsCost;
    }

    public final void setPartsCostInvoiceUrl(String partsCostInvoiceUrl) {
        this.partsCostInvoiceUrl = partsCostInvoiceUrl;
    }

    public final void setRequestId(String requestId) {
        Intrinsics.checkNotNullParameter(requestId, "<set-?>");
        this.requestId = requestId;
    }

    public final void setWage(String wage) {
        Intrinsics.checkNotNullParameter(wage, "<set-?>");
        this.wage = wage;
    }
}
