/*
 * Stand-in for the Jiuyou NGA ad SDK: it serves no real ads. An ad is ready as soon as it is asked
 * for, once an init with an app id has succeeded. Every callback is posted on the main looper.
 */
package cn.sirius.nga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAdController;
import cn.sirius.nga.shell.AdConfig;

public class NGASDK {
    private boolean initialised;

    public void init(Context context, AdConfig config, InitCallback callback) {
        boolean ok = config.appId != null && !config.appId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            initialised = ok;
            if (ok) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("NGASDK init: empty appId"));
            }
        });
    }

    public void loadAd(NGAProperties properties) {
        if (!initialised) {
            properties.post(listener -> listener.onErrorAd(-1, "NGASDK is not initialised"));
            return;
        }
        NGAdController controller = properties.newController();
        properties.post(listener -> listener.onRequestAd());
        properties.post(listener -> listener.onReadyAd(controller));
    }

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }
}
