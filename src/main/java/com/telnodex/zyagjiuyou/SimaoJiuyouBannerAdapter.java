/*
 * Wraps the NGA SDK banner for the aggregate's banner slot. loadAd first checks that the config
 * holds a non-empty appId and zoneId. loadbanner then creates a RelativeLayout, publishes it as
 * bannerView, and asks the SDK to load into it while it stays hidden. The SDK listener drives the
 * rest. On ready it stores the controller, tells the delegate and shows the layout. On close it
 * reports a skip and hides it, and on error it reports failure. unload closes the stored
 * controller.
 */
package com.telnodex.zyagjiuyou;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import com.bfwhxg.spfan.SimaoAggregate;
import com.bfwhxg.spfan.SimaoPlatformBannerAdapter;

public class SimaoJiuyouBannerAdapter extends SimaoPlatformBannerAdapter {
    private RelativeLayout mBannerView;
    private ViewGroup mBannerViewParent;

    /**
     * 横幅广告控制器，调用 showAd 显示
     */
    private NGABannerController mController;
    /**
     * 广告属性对象
     */
    private NGABannerProperties mProperties;

    @Override
    public void loadAd() {
        // Once a banner layout has been published, later load calls return at once, so only the
        // first call starts an SDK request.
        if (this.bannerView != null) {
            return;
        }
        // 检查 广告位id
        if (getConfig() == null || getConfig().zoneId == null || getConfig().zoneId.isEmpty() || getConfig().appId == null || getConfig().appId.isEmpty()) {
            getDelegate().onFailToReceiveAd(this, SimaoAggregate.ErrorType.AdZoneIdEmpty);
            return;
        }
        loadbanner();
    }

    private void loadbanner() {

        // Detaches any previous layout from its parent before a new one replaces it, so the old
        // view does not stay on screen.
        if (mBannerView != null && mBannerView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mBannerView.getParent();
            parent.removeView(mBannerView);
        }
        mBannerView = new RelativeLayout(getContainerActivity());

        mBannerView.setBackgroundColor(0x808080);

        this.bannerView = mBannerView;

         /*
         构造广告配置实体
         */
        mProperties = new NGABannerProperties(getContainerActivity(), getConfig().appId, getConfig().zoneId, this.mBannerView);

        // 广告监听
        mProperties.setListener(new NGABannerListener() {
            @Override
            public void onRequestAd() {
            }

            @Override
            public <T extends NGAdController> void onReadyAd(T adController) {
                // The controller is kept so that onCloseAd or unload can call closeAd on it later.
                mController = (NGABannerController) adController;

                // The delegate hears of success before showAd runs and before the layout becomes
                // visible.
                getDelegate().onReceiveAd(SimaoJiuyouBannerAdapter.this);

                if (mController != null) {
                    // 显示广告
                    mController.showAd();

                    mBannerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onShowAd() {
            }

            @Override
            public void onClickAd() {
                getDelegate().onClicked(SimaoJiuyouBannerAdapter.this);
            }

            @Override
            public void onCloseAd() {
                getDelegate().onSkipped(SimaoJiuyouBannerAdapter.this);

                // Hiding and closing run only if onReadyAd stored a controller; the skip is
                // reported either way.
                if (mController != null) {
                    mBannerView.setVisibility(View.GONE);
                    mController.closeAd();
                }
            }

            @Override
            public void onErrorAd(int code, String message) {
                getDelegate().onFailToReceiveAd(SimaoJiuyouBannerAdapter.this, SimaoAggregate.ErrorType.PlatformAdFailed, "获取广告失败，错误码:" + message);
            }
        });

        // 加载广告
        NGASDKFactory.getNGASDK().loadAd(mProperties);

        mBannerView.setVisibility(View.GONE);
    }

    @Override
    public void unload() {
        releaseAd();
    }

    private void releaseAd() {
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
    }

    @Override
    public boolean autoRefreshStoppable() {
        return true;
    }

    @Override
    public float minAutoRefreshInterval() {
        return 60.0f;
    }

}
