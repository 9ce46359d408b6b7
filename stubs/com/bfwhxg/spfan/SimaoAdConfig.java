/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: one ad zone's settings.
 */
package com.bfwhxg.spfan;

public class SimaoAdConfig {
    public final String appId;
    public final String zoneId;

    public SimaoAdConfig(String appId, String zoneId) {
        this.appId = appId;
        this.zoneId = zoneId;
    }
}
