package net.security.device.api;

/** Stand-in for the Aliyun device-risk SDK's token (not served by any registry). */
public class SecurityToken {

    /** 10000 means OK. */
    public int code = 10000;
}
