/*
 * Stand-in for the Jiuyou NGA ad SDK: a ready ad. Showing it posts onShowAd; the stand-in viewer
 * then watches it to the end (see watch). Clicks and early closes are the viewer's, not the SDK's.
 */
package cn.sirius.nga.properties;

public class NGAdController {
    protected NGAProperties properties;

    NGAdController(NGAProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        if (properties != null) {
            properties.post(listener -> listener.onShowAd());
            watch();
        }
    }

    /** What the viewer does once the ad is shown: a banner stays shown. */
    protected void watch() {
    }

    /** Releases the ad; no listener is called. */
    public void closeAd() {
        properties = null;
    }
}
