/*
 * Mutable record of one ad unit's mediation state: status, request and unit ids, error text,
 * priority, timeout, count bounds and a cacheable flag. Every setter returns this so calls can be
 * chained, and each is* method tests status against one code.
 */
package com.bytedance.sdk.openadsdk.mediation.model;

public class MediationResponse {
    /**
     * 0:空闲 1:加载中 2:加载失败 3:展示过 100:已缓存
     */
    private int status;
    private String requestId;
    private String adUnitId;
    private String errorMessage;
    /**
     * 优先级
     */
    private int priority;
    /**
     * 超时时间
     */
    private int timeout;
    private int minCount;
    private int maxCount;

    private boolean cacheable;

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * Each check compares status with one fixed code, so a value outside 0, 1, 2, 3 and 100 makes
     * all five checks false.
     */
    public boolean isFailed() {
        return status == 2;
    }

    public boolean isLoading() {
        return status == 1;
    }

    public boolean isShown() {
        return status == 3;
    }

    public boolean isCached() {
        return status == 100;
    }

    public boolean isIdle() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }


    public int getPriority() {
        return priority;
    }

    public int getTimeout() {
        return timeout;
    }

    public MediationResponse setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MediationResponse setMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Setters change the object in place and return it; for example, new
     * MediationResponse().setStatus(1).setTimeout(3000) gives a loading response with timeout
     * 3000.
     */
    public MediationResponse setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public String getRequestId() {
        return requestId;
    }

    public MediationResponse setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public MediationResponse setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Stores any int unchecked; the default 0 means a new response reads as idle.
     */
    public MediationResponse setStatus(int status) {
        this.status = status;
        return this;
    }


    public MediationResponse setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public MediationResponse setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public MediationResponse setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }
}
