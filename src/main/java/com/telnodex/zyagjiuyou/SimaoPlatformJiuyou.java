/*
 * Registers the NGA SDK as an ad platform in the aggregate. A single shared instance reports the
 * platform's identity values and lists the three adapter classes the aggregate can create. initSdk
 * starts SDK initialization, records success in isInitSdk and forwards the result to the caller's
 * InitCallback.
 */
package com.telnodex.zyagjiuyou;

import android.content.Context;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.shell.AdConfig;

import com.bfwhxg.spfan.SimaoAdPlatform;

import java.util.ArrayList;

public class SimaoPlatformJiuyou extends SimaoAdPlatform {

    private static SimaoPlatformJiuyou _instance;
    public boolean isInitSdk = false;

    private SimaoPlatformJiuyou() {
    }

    public static SimaoPlatformJiuyou instance() {
        // Created lazily on the first call; every later call returns the same object.
        if (_instance == null) {
            _instance = new SimaoPlatformJiuyou();
        }
        return _instance;
    }


    @Override
    public int typeId() {
        return 212;
    }

    @Override
    public String typeEnumName() {
        return "ZYAGAdPlatformTypeJiuyou";
    }

    @Override
    public String analyticsName() {
        return "Jiuyou";
    }

    @Override
    public String sdkVersion() {
        return "2.22.3";
    }

    @Override
    public ArrayList<Class> getAdapterClasses() {
        ArrayList<Class> classList = new ArrayList<Class>();
        classList.add(SimaoJiuyouBannerAdapter.class);
        classList.add(SimaoJiuyouInterstitialAdapter.class);
        classList.add(SimaoJiuyouVideoAdapter.class);

        return classList;
    }

    public void initSdk(Context context, String appId, InitCallback initCallback) {

        // Once success has set isInitSdk, later calls return at once and the given callback is not
        // called.
        if (!isInitSdk) {
            //实例化广告配置
            AdConfig config = new AdConfig.Builder()
                    .setAppId(appId)   //应用id
                    .setDebug(false)  //关闭debug日志
                    .showNotification(true) //下载类广告是否显示通知
                    .supportPersonalizedAd(true) //支持个性化推荐
                    .build();


            NGASDKFactory.getNGASDK().init(context, config, new NGASDK.InitCallback() {
                @Override
                public void success() {
                    // The flag becomes true only in the SDK's success callback, not when init is
                    // started.
                    isInitSdk = true;
                    initCallback.success();
                }

                @Override
                public void fail(Throwable throwable) {
                    isInitSdk = false;
                    // The throwable is turned into its full stack trace text before it is passed
                    // on.
                    initCallback.onFailed(Log.getStackTraceString(throwable));
                }
            });
        }

    }

    public interface InitCallback {
        void success();

        void onFailed(String msg);
    }
}
