/*
 * Maps each payment option to the lowercase string that getValue returns, such as CACHE to "cash".
 */
package com.pridefen.fanniapp.worker.data.model;

public enum PaymentMethod {
    CACHE("cash"),
    STC_PAY("stcpay"),
    CREDIT_CARD("creditcard");
    
    private final String value;

    private PaymentMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
