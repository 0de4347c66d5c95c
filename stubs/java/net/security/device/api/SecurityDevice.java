package net.security.device.api;

/** Stand-in for the Aliyun device-risk SDK (not served by any registry): every token request succeeds. */
public final class SecurityDevice {

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public SecurityToken getDeviceToken() {
        return new SecurityToken();
    }
}
