/*
 * Groups the three payment status strings as constants. The private constructor leaves INSTANCE as
 * the only object.
 */
package com.pridefen.fanniapp.worker.data.model;

public final class PaymentStatusTypes {
    public static final String STATUS_PROCEED = "proceed";
    public static final String STATUS_REJECTED = "rejected";
    public static final String STATUS_REQUESTED = "requested";
    public static final PaymentStatusTypes INSTANCE = new PaymentStatusTypes();

    private PaymentStatusTypes() {
    }
}
