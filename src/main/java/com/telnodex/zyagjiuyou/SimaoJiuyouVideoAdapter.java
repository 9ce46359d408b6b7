/*
 * Wraps the NGA SDK video ad. loadAd validates appId and zoneId, then loadVideoAd registers a
 * listener and starts the SDK load. onReadyAd stores the controller that isAdAvailable and showAd
 * depend on. The isCompleted flag lets onCloseAd tell a finished view from an early close. unload
 * destroys the controller and clears it.
 */
package com.telnodex.zyagjiuyou;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.bfwhxg.spfan.SimaoAggregate;
import com.bfwhxg.spfan.SimaoPlatformVideoAdapter;

public class SimaoJiuyouVideoAdapter extends SimaoPlatformVideoAdapter {

    private NGAVideoController mController;
    // 是否已播放完成，用于在 onCloseAd 中区分是否为跳过
    private boolean isCompleted = false;

    @Override
    public void loadAd() {
        // 检查 广告位id
        if (getConfig() == null || getConfig().zoneId == null || getConfig().zoneId.isEmpty() || getConfig().appId == null || getConfig().appId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        loadVideoAd();
    }

    @Override
    public void showAd() {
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
        // destroyAd is used here, where the other adapters call closeAd.
        if (mController != null) {
            mController.destroyAd();
            mController = null;
        }
    }

    private void loadVideoAd() {
        NGAVideoProperties properties = new NGAVideoProperties(getContainerActivity(), getConfig().appId, getConfig().zoneId);

        //配置广告属性
        properties.setListener(new NGAVideoListener() {

            @Override
            public void onRequestAd() {
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T adController) {
                mController = (NGAVideoController) adController;

                // Reset for each newly ready ad, so a finish from the previous ad cannot hide a
                // skip of this one.
                isCompleted = false;

                getDelegate().onReceiveAd(SimaoJiuyouVideoAdapter.this);
            }

            @Override
            public void onShowAd() {
            }

            @Override
            public void onClickAd() {
                getDelegate().onClicked(SimaoJiuyouVideoAdapter.this);
            }

            @Override
            public void onErrorAd(int code, String s) {
                isCompleted = false;

                getDelegate().onFailToReceiveAd(SimaoJiuyouVideoAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, "获取广告失败，错误码:" + s);
            }

            @Override
            public void onCompletedAd() {
                // onComplete is sent here, when playback finishes, not when the ad is closed.
                isCompleted = true;
                getDelegate().onComplete(SimaoJiuyouVideoAdapter.this);
            }

            @Override
            public void onCloseAd() {
                // Example: if the ad is closed mid-play, isCompleted is still false, so onSkipped
                // is sent. If it is closed after onCompletedAd, the flag is true and close reports
                // nothing more.
                if (!isCompleted) {
                    getDelegate().onSkipped(SimaoJiuyouVideoAdapter.this);
                }
            }
        });

        //加载广告
        NGASDKFactory.getNGASDK().loadAd(properties);
    }
}
