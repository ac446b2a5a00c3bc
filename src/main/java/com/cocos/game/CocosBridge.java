package com.cocos.game;

import android.util.Log;
import android.widget.Toast;

import com.cocos.game.sdk.TTAd;
import com.cocos.game.sdk.UmengHelper;
import com.cocos.lib.JsbBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CocosBridge: Manages bidirectional communication between Android native code and JavaScript.
 */
public class CocosBridge implements JsbBridge.ICallback {
    private static final String TAG = "CocosBridge";
    private final Map<String, BridgeMessageHandler> handlers = new HashMap<>();
    private AppActivity mainActivity;
    /**
     * Volatile lets the double-checked read in getInstance see a fully constructed instance
     * without taking the lock.
     */
    private static volatile CocosBridge instance;

    /**
     * Callback interface for handling messages from JavaScript.
     */
    public interface BridgeMessageHandler {
        void handle(String data) throws JSONException;
    }

    public static CocosBridge getInstance() {
        if (instance == null) {
            synchronized (CocosBridge.class) {
                if (instance == null) {
                    instance = new CocosBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Clean up resources and reset references.
     */
    public void dispose() {
        // Only handlers and the JS callback are cleared, and mainActivity is kept. Calling init
        // again re-registers the defaults and reattaches the callback.
        try {
            // Clear all registered handlers
            handlers.clear();

            // Reset JsbBridge callback
            JsbBridge.setCallback(null);

        } catch (Exception e) {
            Log.e(TAG, "销毁CocosBridge异常", e);
        }
    }
    /**
     * Initialize CocosBridge with Cocos activity and register message handlers.
     *
     * @param activity The AppActivity instance
     */
    public void init(AppActivity activity) {
        // The activity is stored and handlers registered before the callback is attached, so no
        // script message can reach onScript before both are in place.
        this.mainActivity = activity;
        register();
        // Set up message listener for JS-to-native communication
        JsbBridge.setCallback(this);
    }

    /**
     * Handle incoming messages from JavaScript.
     *
     * @param messageType Message type
     * @param data Message data
     */
    @Override
    public void onScript(String messageType, String data) {
        // Execute on UI thread for safety
        this.mainActivity.runOnUiThread(() -> {
            // Message types with no registered handler are dropped without logging.
            BridgeMessageHandler handler = handlers.get(messageType);
            if (handler == null) {
                return;
            }

            Log.d(TAG, "messageType:" + messageType + " jsonData:" + data);
            // Handlers never receive null. An empty string still fails JSON parsing; the
            // JSONException is logged and the message dropped, so the app keeps running.
            String msgData = data == null ? "" : data;

            try {
                handler.handle(msgData);
            } catch (JSONException e) {
                Log.e(TAG, "数据解析失败", e);
            }
        });
    }



    /**
     * Register default message handlers for common operations.
     */
    public void register() {
        // The handlers are only stored here. JSON errors inside them are caught later in onScript,
        // not in this catch.
        try {
            // Toast message handler
            registerHandler("SHOW_NATIVE_TOAST", data -> {
                // The data must be a JSON object with a "message" key, or getString throws
                // JSONException.
                JSONObject entityObject = new JSONObject(data);
                String message = entityObject.getString("message");
                Toast.makeText(this.mainActivity, message, Toast.LENGTH_SHORT).show();
            });

            // SDK initialization handler
            registerHandler("INIT_SDK", data -> {
                // Initialize app
                TTAd.getInstance().init(mainActivity);
                UmengHelper.initSdk(mainActivity);
            });

            // Banner management handlers
            registerHandler("SHOW_BANNER", data -> {
                // Show banner implementation
                TTAd.getInstance().showBanner();
            });

            registerHandler("HIDE_BANNER", data -> {
                // Hide banner implementation
                TTAd.getInstance().hideBanner();
            });

            // App launcher handler
            registerHandler("JUMP_APP", data -> {
                JSONObject entityObject = new JSONObject(data);
                // A missing "packageName" key throws JSONException.
                String packageName = entityObject.getString("packageName");
                MarketUtil.getInstance().startApp(mainActivity, packageName);
            });

            // App exit handler
            registerHandler("EXIT_GAME", data -> {
                // Exit app
                mainActivity.finish();
                // System.exit(0) ends the process right after finish is requested, so later
                // lifecycle callbacks may not run.
                UmengHelper.onKillProcess(mainActivity);
                System.exit(0);
            });

            Log.d(TAG, "CocosBridge初始化完成");
        } catch (Exception e) {
            Log.e(TAG, "初始化CocosBridge失败", e);
        }

    }

    /**
     * Register a custom handler for a specific message type.
     *
     * @param messageType Message type identifier
     * @param handler Handler implementation
     */
    public void registerHandler(String messageType, BridgeMessageHandler handler) {
        // A null type or handler is logged and ignored. An already registered type is replaced by
        // the new handler.
        if (messageType == null || handler == null) {
            Log.e(TAG, "注册处理器失败：参数为空");
            return;
        }
        handlers.put(messageType, handler);
    }



    /**
     * Send a message to JavaScript with string data.
     *
     * @param messageType Message type identifier
     * @param messageContent String message data
     */
    public void sendToScript(String messageType, String messageContent) {
        // Null content is passed through unchecked. Send failures are only logged.
        if (messageType == null) {
            Log.e(TAG, "发送消息失败：消息类型为空");
            return;
        }

        try {
            JsbBridge.sendToScript(messageType, messageContent);
            Log.d(TAG, "发送消息到JS端: " + messageType + ", 数据: " + messageContent);
        } catch (Exception e) {
            Log.e(TAG, "发送消息异常: " + messageType, e);
        }
    }

    /**
     * Remove a message handler.
     * @param messageType Message type identifier
     */
    public void unregisterHandler(String messageType) {
        if (messageType == null) {
            Log.e(TAG, "注销处理器失败：消息类型为空");
            return;
        }
        // Removing a type that was never registered changes nothing.
        handlers.remove(messageType);
    }

    /**
     * Send a message to JavaScript without data.
     *
     * @param messageType Message type identifier
     */
    public void sendToScript(String messageType) {
        if (messageType == null) {
            Log.e(TAG, "发送消息失败：消息类型为空");
            return;
        }

        try {
            JsbBridge.sendToScript(messageType);
            Log.d(TAG, "发送消息到JS端: " + messageType);
        } catch (Exception e) {
            Log.e(TAG, "发送消息异常: " + messageType, e);
        }
    }
}
