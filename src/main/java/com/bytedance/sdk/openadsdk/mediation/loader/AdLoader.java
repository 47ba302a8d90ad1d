package com.bytedance.sdk.openadsdk.mediation.loader;

/**
 * Loads the ads of a slot. Nothing calls a member of it yet.
 */
public class AdLoader {
}
