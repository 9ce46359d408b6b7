/*
 * Stand-in for the Jiuyou NGA ad SDK: a ready rewarded video, which the viewer watches to the end.
 */
package cn.sirius.nga.properties;

public class NGAVideoController extends NGAdController {
    NGAVideoController(NGAProperties properties) {
        super(properties);
    }

    @Override
    protected void watch() {
        properties.post(listener -> ((NGAVideoListener) listener).onCompletedAd());
        properties.post(listener -> listener.onCloseAd());
    }

    /** Releases the ad; no listener is called. */
    public void destroyAd() {
        closeAd();
    }
}
