/*
 * Exercises each ad adapter the platform lists as the aggregation SDK would, then prints every
 * delegate call at the end. Init runs first and the looper is drained, so the SDK has started
 * before any load. Each adapter gets its own zone id, counting up from 3000300. Banners have no
 * show call, so their view is added to the activity instead. Interstitial and video adapters are
 * shown only after their load has been processed.
 */
package com.telnodex.zyagjiuyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfwhxg.spfan.SimaoAdConfig;
import com.bfwhxg.spfan.SimaoPlatformAdapter;
import com.bfwhxg.spfan.SimaoPlatformBannerAdapter;
import com.bfwhxg.spfan.SimaoPlatformInterstitialAdapter;
import com.bfwhxg.spfan.SimaoPlatformVideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the plug-in's caller, the ad aggregation SDK: starts the platform's SDK, makes each of its
 * adapters, loads and shows them, and prints what they report. Run by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimaoPlatformJiuyou platform = SimaoPlatformJiuyou.instance();
        // Prints the platform's type id, enum name and SDK version before anything starts.
        System.out.println("platform " + platform.typeId() + " " + platform.typeEnumName() + " " + platform.sdkVersion());
        platform.initSdk(activity, "1000100", new SimaoPlatformJiuyou.InitCallback() {
            @Override
            public void success() {
                System.out.println("initSdk: success");
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("initSdk failed: " + msg);
            }
        });
        // Init answers on the main looper, so the looper must be drained before any adapter loads.
        shadowOf(Looper.getMainLooper()).idle();

        RecordingDelegate delegate = new RecordingDelegate();
        // Counts up per adapter: 3000300 for the first listed class, 3000301 for the second,
        // 3000302 for the third.
        int zoneId = 3000300;
        for (Class type : platform.getAdapterClasses()) {
            // Needs a public no-argument constructor on each listed class, otherwise newInstance
            // throws.
            SimaoPlatformAdapter adapter = (SimaoPlatformAdapter) type.getDeclaredConstructor().newInstance();
            adapter.setup(activity, new SimaoAdConfig("1000100", String.valueOf(zoneId++)), delegate);
            adapter.loadAd();
            if (adapter instanceof SimaoPlatformBannerAdapter) {
                // The banner view must be in the layout to be seen. The height of 150 is in
                // pixels.
                activity.addContentView(((SimaoPlatformBannerAdapter) adapter).bannerView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            }
            // Delivers the posted request and ready callbacks, so the ad is available when showAd
            // runs.
            shadowOf(Looper.getMainLooper()).idle();
            if (adapter instanceof SimaoPlatformInterstitialAdapter) {
                ((SimaoPlatformInterstitialAdapter) adapter).showAd();
            } else if (adapter instanceof SimaoPlatformVideoAdapter) {
                ((SimaoPlatformVideoAdapter) adapter).showAd();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The shared delegate collected the calls of every adapter, and they are printed once
        // here, in arrival order.
        delegate.calls.forEach(call -> System.out.println("delegate: " + call));
    }
}
