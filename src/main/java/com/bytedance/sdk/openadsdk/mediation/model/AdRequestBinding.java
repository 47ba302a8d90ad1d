/*
 * Pairs an ad slot's request information with the loader that serves it; both references are fixed
 * at construction and exposed only through getters.
 */
package com.bytedance.sdk.openadsdk.mediation.model;

import com.bytedance.sdk.openadsdk.mediation.loader.AdLoader;

/**
 * 广告请求绑定数据
 */

public class AdRequestBinding {

    private final AdSlotInfo adRequest;
    private final AdLoader adLoader;

    public AdRequestBinding(AdSlotInfo adRequest, AdLoader adLoader) {
        this.adRequest = adRequest;
        this.adLoader = adLoader;
    }

    public AdSlotInfo getAdRequest() {
        return adRequest;
    }

    public AdLoader getAdLoader() {
        return adLoader;
    }
}
