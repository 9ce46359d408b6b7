/*
 * Stand-in for the Jiuyou game service's sign-in and payment. Sign-in gives this install's account
 * id, made once and kept. Payment is never made here: it answers not paid, unless a test's own call
 * to answerPaidForTest says otherwise.
 */
package cn.jiuyou.game;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JiuyouGameService {
    private static boolean paid = false;

    public static String signIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jiuyou_account", Context.MODE_PRIVATE);
        String accountId = sp.getString("accountId", null);
        if (accountId == null) {
            accountId = "jy" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("accountId", accountId).apply();
        }
        return accountId;
    }

    /** Whether the player paid costRmb for itemId. */
    public static boolean pay(Context context, String itemId, int costRmb) {
        return paid;
    }

    public static void answerPaidForTest(boolean answer) {
        paid = answer;
    }
}
