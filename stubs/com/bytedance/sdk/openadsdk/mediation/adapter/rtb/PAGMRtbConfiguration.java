// Stand-in for the mediation SDK's adapter API.
package com.bytedance.sdk.openadsdk.mediation.adapter.rtb;

public class PAGMRtbConfiguration {
}
