/*
 * Stand-in for the Jiuyou NGA ad SDK: a rewarded video request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
    public NGAVideoProperties(Activity activity, String appId, String positionId) {
    }

    @Override
    public NGAdController newController() {
        return new NGAVideoController(this);
    }
}
