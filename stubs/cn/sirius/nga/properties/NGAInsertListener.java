/*
 * Stand-in for the Jiuyou NGA ad SDK: the callbacks of an interstitial ad.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
