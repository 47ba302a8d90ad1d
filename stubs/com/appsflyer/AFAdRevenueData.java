// Stand-in for AppsFlyer (not served; ad attribution): called members only, each call logs its values.
package com.appsflyer;

public class AFAdRevenueData {

    private final String monetizationNetwork;
    private final MediationNetwork mediationNetwork;
    private final String currency;
    private final double revenue;

    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork, String currency, double revenue) {
        this.monetizationNetwork = monetizationNetwork;
        this.mediationNetwork = mediationNetwork;
        this.currency = currency;
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return "network " + monetizationNetwork + ", mediation " + mediationNetwork + ", currency " + currency + ", revenue " + revenue;
    }
}
