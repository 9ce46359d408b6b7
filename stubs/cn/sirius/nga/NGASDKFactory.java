/*
 * Stand-in for the Jiuyou NGA ad SDK: hands out the one SDK object.
 */
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK sdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sdk;
    }
}
