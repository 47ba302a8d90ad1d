// Stand-in for the app's interstitial ad SDK.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGRevenueInfo {

    private final Ecpm showEcpm;

    public PAGRevenueInfo(String cpm) {
        showEcpm = new Ecpm(cpm);
    }

    public Ecpm getShowEcpm() {
        return showEcpm;
    }

    public static class Ecpm {

        private final String cpm;

        Ecpm(String cpm) {
            this.cpm = cpm;
        }

        public String getCpm() {
            return cpm;
        }
    }
}
