package com.bytedance.sdk.openadsdk.mediation.model;

/**
 * An ad slot request. Nothing reads a member of it yet.
 */
public class AdSlotInfo {
}
