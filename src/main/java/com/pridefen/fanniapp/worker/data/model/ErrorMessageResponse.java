/*
 * Holds an error message in two forms, message and messageEn, both bound by field name. Either may
 * be null when the JSON lacks it.
 */
package com.pridefen.fanniapp.worker.data.model;

public final class ErrorMessageResponse {
    private String message;
    private String messageEn;

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageEn() {
        return this.messageEn;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMessageEn(String messageEn) {
        this.messageEn = messageEn;
    }
}
