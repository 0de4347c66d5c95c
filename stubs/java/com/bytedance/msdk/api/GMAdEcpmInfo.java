/** Stand-in for GroMore's GMAdEcpmInfo (com.bytedance.msdk, not served by any registry): the shown ad's network data. */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final String adNetworkRitId;
    private final String requestId;
    private final int reqBiddingType;
    private final String preEcpm;

    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String requestId,
                        int reqBiddingType, String preEcpm) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.requestId = requestId;
        this.reqBiddingType = reqBiddingType;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getReqBiddingType() {
        return reqBiddingType;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
