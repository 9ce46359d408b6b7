/*
 * Stand-in for the Jiuyou NGA ad SDK: an interstitial request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
    public NGAInsertProperties(Activity activity, String appId, String positionId, ViewGroup container) {
    }

    @Override
    public NGAdController newController() {
        return new NGAInsertController(this);
    }
}
