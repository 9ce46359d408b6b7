/*
 * Hosts the Unity view and connects the ad SDK, sign-in and payment services to the bridge class
 * unityToAndroid. onCreate starts the SDK at most once per process, then loads a rewarded video
 * through one adapter that is made lazily. This activity is that adapter's delegate, so a finished
 * or skipped video reports to the bridge and at once loads the next one. The public methods answer
 * back through unityToAndroid. jiuyouLogin must run before LogintoAndroid, because LogintoAndroid
 * sends the account id that jiuyouLogin stored.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jiuyou.game.JiuyouGameService;

import com.bfwhxg.spfan.SimaoAdConfig;
import com.bfwhxg.spfan.SimaoAdapterDelegate;
import com.bfwhxg.spfan.SimaoAggregate;
import com.bfwhxg.spfan.SimaoPlatformAdapter;
import com.telnodex.taiqiu.unityToAndroid;
import com.telnodex.zyagjiuyou.SimaoJiuyouVideoAdapter;
import com.telnodex.zyagjiuyou.SimaoPlatformJiuyou;

/**
 * The game's activity: it shows Unity's view, starts the ad SDK with a rewarded video, and does
 * what the bridge (unityToAndroid) asks of it for the game's C#.
 */
public class UnityPlayerActivity extends Activity implements SimaoAdapterDelegate {
    static final String TAG = "UnityPlayerActivity";
    // 九游广告设置
    static final String JIUYOU_APP_ID = "1000100";
    static final String JIUYOU_VIDEO_ZONE_ID = "2000200";

    /**
     * Created in onCreate and set as the whole content view, so it is non-null for the activity's
     * life after onCreate.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Stays null until loadVideo first runs, which happens only once the SDK has started or when
     * ToOnshowVideo asks for a video.
     */
    private SimaoJiuyouVideoAdapter mVideoAdapter;
    private String mAccountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);

        // initSdk answers nothing once the SDK has started, so a later activity loads at once.
        if (SimaoPlatformJiuyou.instance().isInitSdk) {
            loadVideo();
        } else {
            // If init fails, nothing retries here. No video loads until a later onCreate or
            // ToOnshowVideo calls loadVideo.
            SimaoPlatformJiuyou.instance().initSdk(this, JIUYOU_APP_ID, new SimaoPlatformJiuyou.InitCallback() {
                @Override
                public void success() {
                    loadVideo();
                }

                @Override
                public void onFailed(String msg) {
                    Log.e(TAG, "initSdk failed: " + msg);
                }
            });
        }
        // Runs straight after the init request, without waiting for its answer.
        unityToAndroid.underageLimit(this);
    }

    /**
     * The single adapter is set up only on the first call, with this activity as delegate. Later
     * calls reuse it, so every reload asks the same app and zone ids.
     */
    private void loadVideo() {
        if (mVideoAdapter == null) {
            mVideoAdapter = new SimaoJiuyouVideoAdapter();
            mVideoAdapter.setup(this, new SimaoAdConfig(JIUYOU_APP_ID, JIUYOU_VIDEO_ZONE_ID), this);
        }
        mVideoAdapter.loadAd();
    }

    /**
     * The id is kept for LogintoAndroid. The shown service saves the id in SharedPreferences, so
     * repeated sign-ins on one install give the same id.
     */
    public void jiuyouLogin() {
        mAccountId = JiuyouGameService.signIn(this);
    }

    /**
     * mAccountId is still null if jiuyouLogin has not run yet.
     */
    public void LogintoAndroid() {
        unityToAndroid.platformLoginAccount(mAccountId, "10");
    }

    /**
     * When no video is ready, the player sees an alert and a fresh load starts, so a later request
     * can succeed. The adapter is null only while loadVideo has never been called.
     */
    public void ToOnshowVideo() {
        if (mVideoAdapter != null && mVideoAdapter.isAdAvailable()) {
            mVideoAdapter.showAd();
        } else {
            unityToAndroid.showAlert("视频还没有准备好，请稍后再试");
            loadVideo();
        }
    }

    /**
     * CommentSuccess is sent as soon as the store activity starts, not after a rating. If no app
     * can open the market link, only the alert is shown.
     */
    public void myRateStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            unityToAndroid.CommentSuccess();
        } catch (ActivityNotFoundException e) {
            unityToAndroid.showAlert("没有找到应用商店");
        }
    }

    /**
     * Only strID and nCostRmb reach the pay call, and PaySuccess follows only a true answer from
     * it.
     */
    public void playerPay(String strID, int nDiamondCount, int nCostRmb) {
        if (JiuyouGameService.pay(this, strID, nCostRmb)) {
            unityToAndroid.PaySuccess(strID);
        } else {
            unityToAndroid.showAlert("支付未完成");
        }
    }

    public void ExitGame() {
        unityToAndroid.commonExit();
    }

    /**
     * The reward goes out first, then the next video loads so that one is ready for the next
     * request.
     */
    @Override
    public void onComplete(SimaoPlatformAdapter adapter) {
        unityToAndroid.showVideoReward();
        loadVideo();
    }

    /**
     * A skipped video sends no reward, but the next video is still loaded.
     */
    @Override
    public void onSkipped(SimaoPlatformAdapter adapter) {
        unityToAndroid.showCancleWatchVideo();
        loadVideo();
    }

    /**
     * Load failures are only logged. The next load attempt comes from ToOnshowVideo or the end of
     * a later video.
     */
    @Override
    public void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType) {
        Log.e(TAG, "video failed: " + errorType);
    }

    @Override
    public void onFailToReceiveAd(SimaoPlatformAdapter adapter, SimaoAggregate.ErrorType errorType, String message) {
        Log.e(TAG, "video failed: " + errorType + " " + message);
    }

    @Override
    public void onReceiveAd(SimaoPlatformAdapter adapter) {
    }

    @Override
    public void onClicked(SimaoPlatformAdapter adapter) {
    }
}
