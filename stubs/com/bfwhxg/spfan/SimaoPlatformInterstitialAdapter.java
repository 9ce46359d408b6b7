/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: an interstitial adapter.
 */
package com.bfwhxg.spfan;

public abstract class SimaoPlatformInterstitialAdapter extends SimaoPlatformAdapter {
    public abstract void showAd();

    public abstract boolean isAdAvailable();
}
