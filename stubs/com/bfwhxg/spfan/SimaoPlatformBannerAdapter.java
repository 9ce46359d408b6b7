/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: a banner adapter.
 */
package com.bfwhxg.spfan;

import android.view.View;

public abstract class SimaoPlatformBannerAdapter extends SimaoPlatformAdapter {
    /** The view the host puts in its layout. */
    public View bannerView;

    public abstract boolean autoRefreshStoppable();

    /** In seconds. */
    public abstract float minAutoRefreshInterval();
}
