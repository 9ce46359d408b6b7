/*
 * Stand-in for the Jiuyou NGA ad SDK: a ready banner.
 */
package cn.sirius.nga.properties;

public class NGABannerController extends NGAdController {
    NGABannerController(NGAProperties properties) {
        super(properties);
    }
}
