// Stand-in for the Cocos engine's script channel (the engine is not served by any registry).
// callByScript plays the engine's delivery of a script call; what native code sends to the
// script is logged under the tag "JsbBridge", so a run can see what reached the script.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    private static final String TAG = "JsbBridge";
    private static ICallback callback;

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void callByScript(String arg0, String arg1) {
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }

    public static void sendToScript(String arg0, String arg1) {
        Log.i(TAG, arg0 + " " + arg1);
    }

    public static void sendToScript(String arg0) {
        Log.i(TAG, arg0);
    }
}
