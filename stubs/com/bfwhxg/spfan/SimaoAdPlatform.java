/*
 * Stand-in for the ad aggregation SDK that loads platform plug-ins: what a platform tells of itself.
 */
package com.bfwhxg.spfan;

import java.util.ArrayList;

public abstract class SimaoAdPlatform {
    public abstract int typeId();

    public abstract String typeEnumName();

    public abstract String analyticsName();

    public abstract String sdkVersion();

    /** The banner, interstitial and video adapter classes the SDK makes for this platform. */
    public abstract ArrayList<Class> getAdapterClasses();
}
