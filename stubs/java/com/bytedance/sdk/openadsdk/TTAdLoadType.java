/** Stand-in for Pangle's TTAdLoadType (com.bytedance.sdk.openadsdk, not served by any registry). */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
