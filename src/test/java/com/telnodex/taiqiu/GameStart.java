/*
 * Prints a scripted session of the game. It builds the activity, then for each bridge call it
 * clears the log, runs the call, drains the main looper and prints the Unity messages, plus any
 * newly shown dialog or new toast. BridgeTest asserts against unityMessages too, and that method
 * relies on UnityPlayer logging each message under its TAG. The last step clicks the exit dialog's
 * cancel button, so it must follow exitGame.
 */
package com.telnodex.taiqiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the game: launches the activity, then plays the game's C# by calling the bridge as the
 * game does, and prints what reaches Unity and the player. Run by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /**
     * The dialog seen after the previous step. The final step presses its negative button.
     */
    private AlertDialog lastDialog;
    /**
     * The toast text seen after the previous step, so the same text is not printed again.
     */
    private String lastToast;

    /** Every UnitySendMessage since the log was last cleared, as "gameObject.method(argument)". */
    public static List<String> unityMessages() {
        // Only entries logged under UnityPlayer.TAG count, so other logging never shows up here.
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void run() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        play("showPrivicePrompt", unityToAndroid::showPrivicePrompt);
        play("checkIsHighGradeAccount", unityToAndroid::checkIsHighGradeAccount);
        play("showVideo", unityToAndroid::showVideo);
        play("googlepayCode item5", () -> unityToAndroid.googlepayCode("item5", 60, 6));
        play("showcomment", unityToAndroid::showcomment);
        play("showAlert", () -> unityToAndroid.showAlert("欢迎来到台球"));
        play("exitGame", unityToAndroid::exitGame);
        play("(the player cancels)", () -> lastDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
    }

    private void play(String call, Runnable bridgeCall) {
        System.out.println("C# -> " + call);
        // Clearing first limits the printed messages to this one call.
        ShadowLog.clear();
        bridgeCall.run();
        // Work the bridge posted to the main thread runs before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        unityMessages().forEach(message -> System.out.println("    Unity <- " + message));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog keeps returning an old dialog, so a dialog prints only when it is a
        // different one that is still showing.
        if (dialog != lastDialog && dialog.isShowing()) {
            System.out.println("    dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        lastDialog = dialog;
        String toast = ShadowToast.getTextOfLatestToast();
        // Toasts follow the same rule: text equal to the last toast is not printed again.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("    toast: " + toast);
        }
        lastToast = toast;
    }
}
