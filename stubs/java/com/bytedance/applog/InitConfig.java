/** Stand-in for RangersAppLog's InitConfig (com.bytedance.applog, not served by any registry): holds nothing the stand-in needs. */
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setLogger(ILogger logger) {
    }

    public void setEnablePlay(boolean enable) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    @Override
    public String toString() {
        return "InitConfig{appId=" + appId + ", channel=" + channel + "}";
    }
}
