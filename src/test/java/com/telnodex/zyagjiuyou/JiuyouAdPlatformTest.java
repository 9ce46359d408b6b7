/*
 * Unit tests of the platform singleton and its three adapter classes against the SDK, with a
 * RecordingDelegate capturing what each adapter reports. The SDK posts every callback on the main
 * looper, so tests call idle() before reading results. The platform is one shared object, so
 * startSdk resets isInitSdk and inits with a valid app id before each test. Tests that need an
 * unstarted SDK reset the flag and init with an empty id, which leaves the SDK uninitialised.
 */
package com.telnodex.zyagjiuyou;

import static com.telnodex.zyagjiuyou.RecordingDelegate.viewerOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bfwhxg.spfan.SimaoAdConfig;
import com.bfwhxg.spfan.SimaoPlatformAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JiuyouAdPlatformTest {
    private static final String APP_ID = "1000100";
    /**
     * Field initialisers run per test instance, so each test gets a fresh activity and an empty
     * delegate.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingDelegate delegate = new RecordingDelegate();
    private final SimaoPlatformJiuyou platform = SimaoPlatformJiuyou.instance();

    @Before
    public void startSdk() {
        // Cleared first, because this flag on the shared singleton carries over from the previous
        // test.
        platform.isInitSdk = false;
        initSdk(APP_ID);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "success" when the SDK had started by the time success() came, else what onFailed was told. */
    private String initSdk(String appId) {
        // An array lets the anonymous callback write the answer. It stays "no answer" if no
        // callback arrived before idle returned.
        String[] answer = {"no answer"};
        platform.initSdk(activity, appId, new SimaoPlatformJiuyou.InitCallback() {
            @Override
            public void success() {
                // Records whether isInitSdk was already true when success was called.
                answer[0] = platform.isInitSdk ? "success" : "success before isInitSdk";
            }

            @Override
            public void onFailed(String msg) {
                answer[0] = msg;
            }
        });
        idle();
        return answer[0];
    }

    /**
     * Builds an adapter by reflection and wires it to this test's recording delegate.
     */
    private <T extends SimaoPlatformAdapter> T adapter(Class<T> type, SimaoAdConfig config) throws Exception {
        T adapter = type.getDeclaredConstructor().newInstance();
        adapter.setup(activity, config, delegate);
        return adapter;
    }

    /**
     * Pairs the i-th listed adapter class with configs[i]. Callers must pass one config per class,
     * in getAdapterClasses order, or the index runs out of bounds.
     */
    private List<String> loadEach(SimaoAdConfig... configs) throws Exception {
        List<Class> types = platform.getAdapterClasses();
        for (int i = 0; i < types.size(); i++) {
            adapter((Class<SimaoPlatformAdapter>) types.get(i), configs[i]).loadAd();
        }
        // A single drain delivers the posted callbacks of every load at once.
        idle();
        return delegate.calls;
    }

    @Test
    public void platformIdentity() {
        // instance() always returns the same object, which is why the flag state must be reset
        // between tests.
        assertSame(platform, SimaoPlatformJiuyou.instance());
        assertEquals(212, platform.typeId());
        assertEquals("ZYAGAdPlatformTypeJiuyou", platform.typeEnumName());
        assertEquals("Jiuyou", platform.analyticsName());
        assertEquals("2.22.3", platform.sdkVersion());
        assertEquals(Arrays.asList(SimaoJiuyouBannerAdapter.class, SimaoJiuyouInterstitialAdapter.class,
                SimaoJiuyouVideoAdapter.class), platform.getAdapterClasses());
    }

    @Test
    public void initSdkFailureHandsOnTheStackTraceAndCanBeRetried() {
        platform.isInitSdk = false;
        // An empty app id makes init fail. onFailed gets the whole stack trace as text: the
        // exception line first, then tab-indented frames.
        String failure = initSdk("");
        assertTrue(failure, failure.startsWith("java.lang.IllegalArgumentException: NGASDK init: empty appId\n\tat "));
        assertFalse(platform.isInitSdk);

        // After a failure, an init with a valid id succeeds, and isInitSdk is already true when
        // success arrives.
        assertEquals("success", initSdk(APP_ID));
        assertTrue(platform.isInitSdk);
    }

    @Test
    public void adaptersWithoutZoneIdOrAppIdFailWithoutAskingTheSdk() throws Exception {
        // A null config, an empty zone id and a null app id each end as AdZoneIdEmpty, reported in
        // load order even though the SDK has started.
        assertEquals(Arrays.asList(
                "onFailToReceiveAd SimaoJiuyouBannerAdapter AdZoneIdEmpty",
                "onFailToReceiveAd SimaoJiuyouInterstitialAdapter AdZoneIdEmpty",
                "onFailToReceiveAd SimaoJiuyouVideoAdapter AdZoneIdEmpty"),
                loadEach(null, new SimaoAdConfig(APP_ID, ""), new SimaoAdConfig(null, "2000200")));
    }

    @Test
    public void adaptersLoadedBeforeTheSdkStartedReportThePlatformsMessage() throws Exception {
        platform.isInitSdk = false;
        initSdk("");
        SimaoAdConfig config = new SimaoAdConfig(APP_ID, "2000200");
        // Each adapter reports PlatformAdFailed and passes the SDK's onErrorAd text after a fixed
        // prefix.
        String failed = " PlatformAdFailed 获取广告失败，错误码:NGASDK is not initialised";
        assertEquals(Arrays.asList(
                "onFailToReceiveAd SimaoJiuyouBannerAdapter" + failed,
                "onFailToReceiveAd SimaoJiuyouInterstitialAdapter" + failed,
                "onFailToReceiveAd SimaoJiuyouVideoAdapter" + failed),
                loadEach(config, config, config));
    }

    @Test
    public void bannerShowsWhenReadyIgnoresLaterLoadsAndHidesWhenClosed() throws Exception {
        SimaoJiuyouBannerAdapter banner = adapter(SimaoJiuyouBannerAdapter.class, new SimaoAdConfig(APP_ID, "3000300"));
        banner.loadAd();
        // The view exists as soon as loadAd returns, and it stays hidden until the ready callback
        // runs.
        View view = banner.bannerView;
        assertEquals(View.GONE, view.getVisibility());
        // A second load before idle keeps the same view and adds no second onReceiveAd.
        banner.loadAd();
        idle();
        assertSame(view, banner.bannerView);
        assertEquals(View.VISIBLE, view.getVisibility());

        // A click is reported as onClicked. Closing a banner is reported as onSkipped and hides
        // the view.
        viewerOf(banner).onClickAd();
        viewerOf(banner).onCloseAd();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(Arrays.asList("onReceiveAd SimaoJiuyouBannerAdapter", "onClicked SimaoJiuyouBannerAdapter",
                "onSkipped SimaoJiuyouBannerAdapter"), delegate.calls);
        // unload is only checked not to throw, and the refresh values are read after it.
        banner.unload();
        assertTrue(banner.autoRefreshStoppable());
        assertEquals(60f, banner.minAutoRefreshInterval(), 0f);
    }

    @Test
    public void interstitialIsAvailableWhenReadyAndCompletesWhenClosed() throws Exception {
        SimaoJiuyouInterstitialAdapter insert = adapter(SimaoJiuyouInterstitialAdapter.class, new SimaoAdConfig(APP_ID, "4000400"));
        insert.loadAd();
        // The ad is not available until the posted ready callback has run.
        assertFalse(insert.isAdAvailable());
        idle();
        assertTrue(insert.isAdAvailable());
        viewerOf(insert).onClickAd();
        // Showing plays the ad, and the ad closes itself on the looper. For an interstitial that
        // close counts as complete, and the ad is no longer available.
        insert.showAd();
        idle();
        assertFalse(insert.isAdAvailable());
        assertEquals(Arrays.asList("onReceiveAd SimaoJiuyouInterstitialAdapter", "onClicked SimaoJiuyouInterstitialAdapter",
                "onComplete SimaoJiuyouInterstitialAdapter"), delegate.calls);

        // unload after a fresh load drops the ad that just became ready.
        insert.loadAd();
        idle();
        insert.unload();
        assertFalse(insert.isAdAvailable());
    }

    @Test
    public void videoWatchedToTheEndCompletesOnceClosedEarlyIsSkippedAndUnloadedIsGone() throws Exception {
        SimaoJiuyouVideoAdapter video = adapter(SimaoJiuyouVideoAdapter.class, new SimaoAdConfig(APP_ID, "2000200"));
        video.loadAd();
        idle();
        // A video shown to the end reports onComplete exactly once.
        video.showAd();
        idle();
        assertEquals(Arrays.asList("onReceiveAd SimaoJiuyouVideoAdapter", "onComplete SimaoJiuyouVideoAdapter"), delegate.calls);

        video.loadAd();
        idle();
        // Closing through the listener without calling showAd counts as skipped, not complete.
        viewerOf(video).onClickAd();
        viewerOf(video).onCloseAd();
        assertEquals(Arrays.asList("onReceiveAd SimaoJiuyouVideoAdapter", "onComplete SimaoJiuyouVideoAdapter",
                "onReceiveAd SimaoJiuyouVideoAdapter", "onClicked SimaoJiuyouVideoAdapter",
                "onSkipped SimaoJiuyouVideoAdapter"), delegate.calls);

        // unload leaves no video available.
        video.unload();
        assertFalse(video.isAdAvailable());
    }
}
