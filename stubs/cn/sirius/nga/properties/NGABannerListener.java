/*
 * Stand-in for the Jiuyou NGA ad SDK: the callbacks of a banner ad.
 */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
