/*
 * Wraps the NGA SDK interstitial. loadAd validates appId and zoneId, then loadInterstitial builds
 * properties with a listener and starts the SDK load. The listener's onReadyAd stores the
 * controller, which isAdAvailable and showAd rely on. onCloseAd clears it and reports completion,
 * so each loaded ad can be shown once. unload cancels and closes whatever controller is held.
 */
package com.telnodex.zyagjiuyou;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import com.bfwhxg.spfan.SimaoAggregate;
import com.bfwhxg.spfan.SimaoPlatformInterstitialAdapter;

public class SimaoJiuyouInterstitialAdapter extends SimaoPlatformInterstitialAdapter {

    private NGAInsertController mController;
    /**
     * 广告属性对象
     */
    private NGAInsertProperties mProperties;


    @Override
    public void loadAd() {
        // 检查 广告位id
        if (getConfig() == null || getConfig().zoneId == null || getConfig().zoneId.isEmpty() || getConfig().appId == null || getConfig().appId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        loadInterstitial();
    }

    public void loadInterstitial() {
        NGAInsertListener listener = new NGAInsertListener() {
            /**
             * 广告请求发起
             */
            @Override
            public void onRequestAd() {
            }

            /**
             * 加载成功广告就绪
             */
            @Override
            public <T extends NGAdController> void onReadyAd(T adController) {
                // A non-null controller is the only availability signal that isAdAvailable and
                // showAd use.
                mController = (NGAInsertController) adController;

                getDelegate().onReceiveAd(SimaoJiuyouInterstitialAdapter.this);
            }

            /**
             * 广告曝光
             */
            @Override
            public void onShowAd() {
            }

            /**
             * 广告点击
             */
            @Override
            public void onClickAd() {
                getDelegate().onClicked(SimaoJiuyouInterstitialAdapter.this);
            }

            /**
             * 广告关闭
             */
            @Override
            public void onCloseAd() {
                // Cleared before the delegate is notified, so isAdAvailable already returns false
                // while onComplete is handled.
                mController = null;

                getDelegate().onComplete(SimaoJiuyouInterstitialAdapter.this);
            }

            /**
             * 加载失败
             */
            @Override
            public void onErrorAd(int code, String message) {
                // The numeric code is dropped; only the SDK message goes into the failure text.
                getDelegate().onFailToReceiveAd(SimaoJiuyouInterstitialAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, "获取广告失败，错误码:" + message);
            }
        };

        /*
         * 构造广告配置实体
         */
        mProperties = new NGAInsertProperties(getContainerActivity(), getConfig().appId, getConfig().zoneId, null);

        // 广告监听
        mProperties.setListener(listener);

        // 加载广告
        NGASDKFactory.getNGASDK().loadAd(mProperties);
    }

    @Override
    public void showAd() {
        // Calling showAd before onReadyAd has stored a controller does nothing.
        if (mController != null) {
            mController.showAd();
        }
    }

    @Override
    public boolean isAdAvailable() {
        return mController != null;
    }

    @Override
    public void unload() {

        if (mController != null) {
            //cancelAd -> 取消正在进行的请求
            mController.cancelAd();

            //closeAd -> 关闭已经加载成功的广告视图，回收资源
            mController.closeAd();
            mController = null;
        }
    }
}
