/*
 * Stand-in for the Jiuyou NGA ad SDK: one ad request, and the listener its callbacks go to.
 */
package cn.sirius.nga.properties;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class NGAProperties {
    private NGAdListener listener;

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    /** The controller of this kind of ad, handed to onReadyAd. */
    public abstract NGAdController newController();

    /** Calls the listener on the main looper, after the current call has returned. */
    public void post(Consumer<NGAdListener> callback) {
        NGAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(target));
    }
}
