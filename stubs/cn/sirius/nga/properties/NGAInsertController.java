/*
 * Stand-in for the Jiuyou NGA ad SDK: a ready interstitial, which the viewer closes once seen.
 */
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {
    NGAInsertController(NGAProperties properties) {
        super(properties);
    }

    @Override
    protected void watch() {
        properties.post(listener -> listener.onCloseAd());
    }

    /** Releases the ad; no listener is called. */
    public void cancelAd() {
        closeAd();
    }
}
