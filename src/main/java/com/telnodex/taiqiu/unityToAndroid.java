/*
 * Serves as a static bridge between the Unity game and its Android activity, with login, ads,
 * rating, payment, dialogs and vibration all passing through it. Calls from Unity or from the
 * activity enter through these static methods. Results go back to Unity as UnitySendMessage calls
 * to the "ADSDK" object, keyed by method name. All methods share static state: the activity
 * reference, a login gate, and the account and platform ids. underageLimit must run first, because
 * most methods dereference activity without a null check.
 */
package com.telnodex.taiqiu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class unityToAndroid {
    static final String TAG = "taiqiuTest";
    /**
     * Starts false, so showLogin returns early until showPrivicePrompt sets it to true; no shown
     * code sets it back.
     */
    private static boolean bCanLogin;
    /**
     * Assigned only in underageLimit; any method using it before that call throws a
     * NullPointerException.
     */
    public static UnityPlayerActivity activity;
    /**
     * Holds the character code of the product id's last character, not its digit value: for
     * "gold5" this is 53, the code of '5', not 5.
     */
    private static int nBuyID;
    private static String str_buyID;
    private static int nMyAge = 0;//用户年龄，0为未知

    private static String strMyAccountID;//用户唯一ID
    private static String strLoginPlatform = "10";//登录平台id
    private static String mMessage;
    /**
     * Stores the activity and resets the age to unknown, then tries to log in; if
     * showPrivicePrompt has not run yet, the gate makes that login attempt a no-op.
     */
    public static void underageLimit(UnityPlayerActivity act) {
        activity = act;
        nMyAge = 0;
        showLogin();
    }
    /**
     * Sets a fixed account and age 18 but only reports the age to Unity; the account id is not
     * sent here.
     */
    public static void showNormalLogin() {
        strMyAccountID = "myAccount";
        nMyAge = 18;

        setMyAge(18);
    }

    public static void DelayAutoLogin() {

    }
    public static void showLogin()
    {
        if (bCanLogin == false)
        {
            return;
        }
        Log.d(TAG, "返回 showLogin is go");
        // The platform id is reset to "10" between the two activity calls, so any platform set
        // earlier is overwritten on every gated login.
        activity.jiuyouLogin();
        strLoginPlatform = "10";
        activity.LogintoAndroid();
    }
    static void ShowPrivacy()
    {
        
    }
    public static void ShakePhone()
    {
        // Vibrates for 100 ms, and only on devices that report vibrator hardware.
        Vibrator vibrator = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(100);
        }
    }
    public static void loginByQQ() {

    }
    public static void loginByWX() {

    }
    public static void UnderAgeExitGame()
    {

    }
    public static void platformLoginAccount(String strMyAccountID, String strPlatform) {
        // The parameters shadow the static fields, so the class name is needed to store them.
        unityToAndroid.strMyAccountID = strMyAccountID;
        unityToAndroid.strLoginPlatform = strPlatform;
        // The connectivity result only controls a log line; the account is sent to Unity whether
        // or not a network is present.
        if (hasInternetConnected())
        {
            // 有网络
            Log.d(TAG, "platformLoginAccount will go queryOrderStatus");
        }


        getPlayerAccount();

        // 登录后设置固定18岁
        setMyAge(18);
    }
    public static void exitForAge() 
    {
    }
    public static void exitForAge2() 
    {
    }
    
    // 判断设备的网络是否连接
    public static boolean hasInternetConnected() {
        // Returns true only when the active network is connected or connecting, and false when the
        // service or the active network is null.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if ((networkInfo != null) && networkInfo.isConnectedOrConnecting()) {

                return true;

            }

        }

        return false;

    }

    public static void checkIsHighGradeAccount() {
        // strMyAccountID must already be set by a login method, since equals is called on it.
        Log.d(TAG, "strMyAccountID is " + strMyAccountID);

        // 白名单账号
        String[] wlistA = {"cngj1", "cngj2", "cngj3", "wcngj1", "wcngj2", "wcngj3"};
        boolean isSucc = false;
        for (int i = 0; i < wlistA.length; i++) {
            if (strMyAccountID.equals(wlistA[i])) {
                isSucc = true;
                break;
            }
        }
        // The account is always sent to Unity first; the extra high-grade message follows only on
        // an exact whitelist match.
        getPlayerAccount();
        if (isSucc) {
            getHighGradeAccount();
        }
    }

    public static void showVideo() {
        Log.d(TAG, "showVideo is go");
        activity.ToOnshowVideo();
    }

    public static void showcomment() {

        activity.myRateStore();
    }

    public static void CommentSuccess() {
        
        UnityPlayer.UnitySendMessage("ADSDK", "CommentSuccess", "");
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial is go");
    }

    public static void getHighGradeAccount() {
        UnityPlayer.UnitySendMessage("ADSDK", "getHighGradeAccount", "");
    }

    //向Unity发送平台id和账号
    public static void getPlayerAccount() {
        // The platform id is sent before the account id, so Unity receives both in that order.
        UnityPlayer.UnitySendMessage("ADSDK", "getPlatformID", strLoginPlatform);
        UnityPlayer.UnitySendMessage("ADSDK", "getPlayerAccount", strMyAccountID);
    }
    
    public static void showYybLoginBtn()
    {
        UnityPlayer.UnitySendMessage("ADSDK", "showYybLoginBtn", "");
    }
    
    public static void hideYybLoginBtn()
    {
        UnityPlayer.UnitySendMessage("ADSDK", "hideYybLoginBtn", "");
    }

    public static void showVideoReward() {
        UnityPlayer.UnitySendMessage("ADSDK", "watchVideoComplete", "");
    }

    public static void showCancleWatchVideo() {
        Toast.makeText(activity, "已取消观看视频，无法获取奖励", Toast.LENGTH_SHORT).show();
    }

    //支付接口
    public static void googlepayCode(String strID, int nDiamondCount, int nCostRmb) {
        Log.e(TAG, "googlepayCode strID:" + strID + ", nDiamondCount:" + nDiamondCount + ", nCostRmb:" + nCostRmb);
        // strID must be non-empty, or charAt throws StringIndexOutOfBoundsException before the
        // purchase reaches the activity.
        nBuyID = strID.charAt(strID.length() - 1);
        str_buyID = strID;
        activity.playerPay(str_buyID, nDiamondCount, nCostRmb);
    }

    // 支付成功回调
    public static void PaySuccess(String strID) {
        getBillingGold(strID);
    }
    // 查询购买回调
    public static void PayQueryPurchases(String strID){
        getQueryPurchases(strID);
    }
    
    public static void getQueryPurchases(String strID) {
        // String concatenation turns a null strID into the text "null" rather than failing.
        UnityPlayer.UnitySendMessage("ADSDK", "getQueryGold", "" + strID);
    }

    public static void getBillingGold(String strID) {
        UnityPlayer.UnitySendMessage("ADSDK", "getBillingGold", "" + strID);
    }

    //显示弹框
    public static void showAlert(String message) {
        Log.d(TAG, "showAlert1 is ok ");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Configuration cfg = activity.getResources().getConfiguration();
        // The title follows the device locale, so "zh" gets Chinese and anything else gets
        // English; the button label stays Chinese in both cases.
        if (cfg.locale.getLanguage().endsWith("zh"))
            builder.setTitle("提示");
        else
            builder.setTitle("Tips");

        builder.setMessage(message);
        builder.setPositiveButton("确定", null);

        Log.d(TAG, "Showing alert dialog: " + message);
        builder.show();
    }
    
    //退出游戏
    public static void exitGame() {
        activity.ExitGame();
    }
    
    public static void commonExit() {
        Log.d(TAG, "返回 exitGame is go");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认");
        builder.setMessage("是否确认退出游戏？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process immediately, so nothing in Unity runs after the user
                // confirms.
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only tells Unity to close its end-game frame; the game keeps running.
                closeGameEndFrame();
            }
        });
        builder.show();
    }
    public static void closeGameEndFrame()
    {
        UnityPlayer.UnitySendMessage("ADSDK", "closeGameEndFrame", "");
    }


    public static void setMyAge(int val) {

        // The age is sent as decimal text, so 18 becomes "18".
        UnityPlayer.UnitySendMessage("ADSDK", "setMyAge", "" + val);
    }

    public static void showUnderAgeToast(int val) {

        showPromptText(val);
    }
    //title提示
    public static void showPromptText(int type) {
        UnityPlayer.UnitySendMessage("ADSDK", "showPromptText", "" + type);
    }
    
    
    public static void playerIsUnderAge()
    {
        UnityPlayer.UnitySendMessage("ADSDK", "playerIsUnderAge", "");
    }
    public static void showOppoMoreGame()
    {
        
    }
    public static void showPrivicePrompt()
    {
        // The gate must open before the login call, or showLogin would return at once.
        bCanLogin=true;
        showLogin();
    }
    private static int getIntValue(final Context context, final String name, final String key, final int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Reads the key from a private preferences file by name and returns defaultValue when the
        // key is absent.
        return sp.getInt(key, defaultValue);
    }

    //退出游戏的弹框的点击
    static DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Only the positive button finishes the activity; any other button matches no case and
            // does nothing.
            switch (which) {
                // 选择了"确定"按钮
                case DialogInterface.BUTTON_POSITIVE:
                    // 退出程序

                    activity.finish();
                    break;

            }

        }
    };
}
