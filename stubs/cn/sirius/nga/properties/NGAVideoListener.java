/*
 * Stand-in for the Jiuyou NGA ad SDK: the callbacks of a rewarded video, which also tell when it
 * was watched to the end.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}
