/*
 * Stand-in for the Jiuyou NGA ad SDK: a banner request, rendered into the given container.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties {
    public NGABannerProperties(Activity activity, String appId, String positionId, ViewGroup container) {
    }

    @Override
    public NGAdController newController() {
        return new NGABannerController(this);
    }
}
