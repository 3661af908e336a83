/*
 * Carries a device id and an operating-system label as input for registering a device token.
 * deviceId binds to the JSON key "deviceId" and os goes by its field name, with no null checks.
 */
package com.pridefen.fanniapp.worker.data.model;

import com.google.gson.annotations.SerializedName;

public final class RegisterDeviceTokenInput {
    @SerializedName("deviceId")
    private String deviceId;
    private String os;

    public RegisterDeviceTokenInput(String deviceId, String os) {
        this.deviceId = deviceId;
        this.os = os;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getOs() {
        return this.os;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setOs(String os) {
        this.os = os;
    }
}
