// Stand-in for AppsFlyer (not served; ad attribution): called members only, each call logs its values.
package com.appsflyer;

public enum MediationNetwork {
    CUSTOM_MEDIATION
}
