/*
 * Robolectric tests that drive unityToAndroid the way the game's C# does, against a real
 * UnityPlayerActivity. They check what reaches Unity, dialogs, toasts, the vibrator and started
 * activities. Unity messages are read from the log through GameStart.unityMessages, so a test
 * clears ShadowLog before the step it checks. startGame resets two pieces of static state before
 * building a fresh activity: the shared SDK flag and the payment answer. Without that reset, they
 * would leak from one test into the next.
 */
package com.telnodex.taiqiu;

import static com.telnodex.taiqiu.GameStart.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;

import cn.jiuyou.game.JiuyouGameService;

import com.bfwhxg.spfan.SimaoPlatformAdapter;
import com.telnodex.zyagjiuyou.RecordingDelegate;
import com.telnodex.zyagjiuyou.SimaoPlatformJiuyou;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The activity built in startGame. Tests read its system services and the intents it started.
     */
    private UnityPlayerActivity activity;

    /** Each test is a new start of the game. */
    @Before
    public void startGame() {
        // isInitSdk lives on the shared singleton, so clearing it makes this test's onCreate start
        // the SDK again.
        SimaoPlatformJiuyou.instance().isInitSdk = false;
        JiuyouGameService.answerPaidForTest(false);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Drops the messages sent while the activity started, so each test sees only the calls it
        // makes.
        ShadowLog.clear();
    }

    /**
     * Gives the expected messages as an ordered list, for comparison with unityMessages.
     */
    private static List<String> unity(String... messages) {
        return Arrays.asList(messages);
    }

    /**
     * Dialogs are shown through posted work, so the looper runs first. The result is the latest
     * dialog made, which may already be closed.
     */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void loginWaitsForThePrivacyPromptThenSendsThisInstallsAccount() {
        // Checks that the launcher intent opens this activity and that onCreate put the
        // UnityPlayer in the content view.
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage("com.telnodex.taiqiu");
        assertEquals(UnityPlayerActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        unityToAndroid.showLogin();
        // showLogin on its own sends nothing until the privacy prompt has been handled.
        assertEquals(Collections.emptyList(), unityMessages());

        unityToAndroid.showPrivicePrompt();
        List<String> sent = unityMessages();
        assertEquals(3, sent.size());
        assertEquals("ADSDK.getPlatformID(10)", sent.get(0));
        // The account is the generated id, made only of word characters. It differs per install,
        // so only its shape is checked.
        assertTrue(sent.get(1), sent.get(1).matches("ADSDK\\.getPlayerAccount\\(\\w+\\)"));
        assertEquals("ADSDK.setMyAge(18)", sent.get(2));

        // Starting the activity again must send the same three messages with the same account,
        // which the stored sign-in keeps.
        ShadowLog.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(sent, unityMessages());
    }

    @Test
    public void highGradeAccountIsSentOnlyForAListedAccount() {
        // After the log is cleared, only checkIsHighGradeAccount's messages remain. It repeats
        // platform and account, and it adds getHighGradeAccount for cngj2 but not for cngj4.
        unityToAndroid.platformLoginAccount("cngj2", "10");
        ShadowLog.clear();
        unityToAndroid.checkIsHighGradeAccount();
        assertEquals(unity("ADSDK.getPlatformID(10)", "ADSDK.getPlayerAccount(cngj2)", "ADSDK.getHighGradeAccount()"), unityMessages());

        unityToAndroid.platformLoginAccount("cngj4", "10");
        ShadowLog.clear();
        unityToAndroid.checkIsHighGradeAccount();
        assertEquals(unity("ADSDK.getPlatformID(10)", "ADSDK.getPlayerAccount(cngj4)"), unityMessages());
    }

    @Test
    public void videoWatchedToTheEndRewardsAndClosedEarlyShowsTheCancelToast() throws Exception {
        // The video loaded in onCreate is ready by now, so showing it plays to the end once the
        // looper runs, and Unity gets the reward.
        unityToAndroid.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unity("ADSDK.watchVideoComplete()"), unityMessages());

        // Reads the private adapter field by reflection, so renaming it breaks this test. The next
        // video was already loaded on the same adapter, and closing it through its listener counts
        // as skipped.
        SimaoPlatformAdapter nextVideo = (SimaoPlatformAdapter) RecordingDelegate.field(UnityPlayerActivity.class, "mVideoAdapter").get(activity);
        RecordingDelegate.viewerOf(nextVideo).onCloseAd();
        assertEquals("已取消观看视频，无法获取奖励", ShadowToast.getTextOfLatestToast());
        // The skip shows only a toast, so no new Unity message is added.
        assertEquals(unity("ADSDK.watchVideoComplete()"), unityMessages());
    }

    @Test
    public void ratingOpensTheStorePageAndTellsUnity() {
        unityToAndroid.showcomment();
        // Robolectric records the started intent instead of opening a store.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.telnodex.taiqiu", store.getDataString());
        assertEquals(unity("ADSDK.CommentSuccess()"), unityMessages());
    }

    @Test
    public void purchaseGivesGoldOnlyWhenPaid() {
        // Payment answers not paid by default, so an alert appears and no gold message is sent.
        unityToAndroid.googlepayCode("item5", 60, 6);
        assertEquals("支付未完成", shadowOf(latestDialog()).getMessage().toString());
        assertEquals(Collections.emptyList(), unityMessages());

        JiuyouGameService.answerPaidForTest(true);
        // After payment is switched to paid, PayQueryPurchases sends its own gold message, which
        // comes after the purchase's message.
        unityToAndroid.googlepayCode("item5", 60, 6);
        unityToAndroid.PayQueryPurchases("item3");
        assertEquals(unity("ADSDK.getBillingGold(item5)", "ADSDK.getQueryGold(item3)"), unityMessages());
    }

    @Test
    public void alertTitleFollowsTheLocale() {
        // The default qualifiers give the English title.
        unityToAndroid.showAlert("网络错误");
        AlertDialog alert = latestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Tips", shadowOf(alert).getTitle().toString());
        assertEquals("网络错误", shadowOf(alert).getMessage().toString());

        // A new activity is built after the qualifiers switch, and the alert title then follows
        // the zh locale.
        RuntimeEnvironment.setQualifiers("zh");
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        unityToAndroid.showAlert("网络错误");
        assertEquals("提示", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void exitDialogsCancelClosesTheGameEndFrame() {
        unityToAndroid.exitGame();
        AlertDialog exit = latestDialog();
        assertEquals("是否确认退出游戏？", shadowOf(exit).getMessage().toString());
        // The negative button both closes the dialog and tells Unity to close the end frame.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertEquals(unity("ADSDK.closeGameEndFrame()"), unityMessages());
    }

    @Test
    public void shakeVibratesOnlyWithAVibratorAndTheNetworkIsChecked() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // With no vibrator, ShakePhone must not vibrate. With one, it vibrates for 100 ms.
        shadowOf(vibrator).setHasVibrator(false);
        unityToAndroid.ShakePhone();
        assertFalse(shadowOf(vibrator).isVibrating());
        shadowOf(vibrator).setHasVibrator(true);
        unityToAndroid.ShakePhone();
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        assertTrue(unityToAndroid.hasInternetConnected());
        // A null active network counts as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(unityToAndroid.hasInternetConnected());
    }

    @Test
    public void messagesToUnity() {
        // showNormalLogin sends only setMyAge(18). Each later call adds one message, in call
        // order.
        unityToAndroid.showNormalLogin();
        unityToAndroid.showYybLoginBtn();
        unityToAndroid.hideYybLoginBtn();
        unityToAndroid.showUnderAgeToast(2);
        unityToAndroid.playerIsUnderAge();
        unityToAndroid.setMyAge(16);
        unityToAndroid.closeGameEndFrame();
        assertEquals(unity("ADSDK.setMyAge(18)", "ADSDK.showYybLoginBtn()", "ADSDK.hideYybLoginBtn()",
                "ADSDK.showPromptText(2)", "ADSDK.playerIsUnderAge()", "ADSDK.setMyAge(16)",
                "ADSDK.closeGameEndFrame()"), unityMessages());
    }
}
