/*
 * Stand-in for the Jiuyou NGA ad SDK: the callbacks of a insert ad.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
