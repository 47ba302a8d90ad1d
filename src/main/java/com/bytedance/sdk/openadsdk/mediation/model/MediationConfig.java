/*
 * Wraps a mediation configuration JSON object, keeping its communal and banner sections and
 * deriving an exchange rate from the communal one on first request.
 */
package com.bytedance.sdk.openadsdk.mediation.model;

import org.json.JSONObject;

public class MediationConfig {

    /**
     * 汇率。 通用
     */
    private Double exchangeRate;

    /**
     * 用于banner.
     */
    JSONObject bannerConfig = null;
    /**
     * 通用配置：包含汇率等。
     */
    JSONObject communalConfig = null;


    private MediationConfig(JSONObject config) {
        communalConfig = config.optJSONObject("communal");
        bannerConfig = config.optJSONObject("banner");

    }

    /**
     * A null configuration gives null rather than an object; missing communal or banner sections
     * just leave those fields null.
     */
    public static MediationConfig parse(JSONObject configuration) {
        if (configuration != null) {
            return new MediationConfig(configuration);
        }
        return null;
    }


    public JSONObject getBannerConfig() {
        return bannerConfig;
    }

    public JSONObject getCommunalConfig() {
        return communalConfig;
    }

    /**
     * Parses usd_unit_type once and caches it. A missing section or key yields 1, and a
     * non-numeric or non-positive value is replaced by 1.0, so "0" gives 1.0 and "7.5" gives 7.5.
     */
    public double getExchangeRate() {
        if (exchangeRate != null) {
            return exchangeRate;
        }
        String exchangeRateString = "1";
        if (communalConfig != null) {
            exchangeRateString = communalConfig.optString("usd_unit_type", "1");
        }

        try {
            exchangeRate = Double.parseDouble(exchangeRateString);
            if (exchangeRate <= 0) {
                exchangeRate = 1.0;
            }
        } catch (Throwable e) {
            exchangeRate = 1.0;
        }
        return exchangeRate;
    }

}
