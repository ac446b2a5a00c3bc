// Stand-in for the Pangle ad SDK (not served by any registry): only the members this project calls.
// start succeeds once init has been given a config; the ads themselves are placeholders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config != null) {
            callback.success();
        } else {
            callback.fail(4000, "init was not given a config");
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
