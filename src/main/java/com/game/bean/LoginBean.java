/*
 * Serialized as the login request body; under JSON binding each getter's name sets the key, so
 * renaming a getter or field changes what the server receives, and unset fields go out as null.
 */
package com.game.bean;

/**
 * Login request body: {"username", "code", "deviceId"}.
 */
public class LoginBean {
    private String username;
    private String code;
    private String deviceId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
