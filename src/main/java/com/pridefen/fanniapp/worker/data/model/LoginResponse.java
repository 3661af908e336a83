/*
 * Carries the login reply: the signed-in PlainUser from the JSON key "plainUser" and a token
 * string bound by field name. Neither is checked for null.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
    @SerializedName("plainUser")
    private PlainUser plainUser;
    private String token;

    public final PlainUser getPlainUser() {
        return this.plainUser;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setPlainUser(PlainUser plainUser) {
        this.plainUser = plainUser;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
