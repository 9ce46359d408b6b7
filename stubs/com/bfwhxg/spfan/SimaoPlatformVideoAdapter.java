/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: a rewarded video adapter.
 */
package com.bfwhxg.spfan;

public abstract class SimaoPlatformVideoAdapter extends SimaoPlatformAdapter {
    public abstract void showAd();

    public abstract boolean isAdAvailable();
}
