/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: what every adapter holds.
 */
package com.bfwhxg.spfan;

import android.app.Activity;

public abstract class SimaoPlatformAdapter {
    private Activity containerActivity;
    private SimaoAdConfig config;
    private SimaoAdapterDelegate delegate;

    /** Called by whoever made the adapter, before loadAd. */
    public void setup(Activity containerActivity, SimaoAdConfig config, SimaoAdapterDelegate delegate) {
        this.containerActivity = containerActivity;
        this.config = config;
        this.delegate = delegate;
    }

    public Activity getContainerActivity() {
        return containerActivity;
    }

    public SimaoAdConfig getConfig() {
        return config;
    }

    public SimaoAdapterDelegate getDelegate() {
        return delegate;
    }

    public abstract void loadAd();

    public abstract void unload();
}
