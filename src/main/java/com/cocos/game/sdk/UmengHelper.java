/*
 * Static wrappers around Umeng analytics. preInitSdk turns logging off and pre-initialises with
 * the fixed key and channel. initSdk records policy consent as granted, then fully initialises for
 * a phone device. onEventObject converts a JSON string into a map and sends it as a custom event.
 */
package com.cocos.game.sdk;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟统计辅助类
 */
public class UmengHelper {
    private static final String TAG = "UmengHelper";
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String CHANNEL = "Umeng";

    /**
     * 初始化友盟统计
     *
     * @param context 应用上下文
     */
    public static void initSdk(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /**
     * 统计自定义事件
     *
     * @param context 应用上下文
     * @param eventId 事件ID
     * @param param   JSON格式的参数
     */
    public static void onEventObject(Context context, String eventId, String param) {
        try {
            // A malformed string, or one that is not a JSON object, throws JSONException, which is
            // logged, and the event is dropped. Values keep their JSON types, e.g.
            // {"level":3,"name":"cat"} gives level as the number 3 and name as the string cat.
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> keys = jsonObject.keys();
            Map<String, Object> map = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                map.put(key, value);
            }
            MobclickAgent.onEventObject(context, eventId, map);
        } catch (JSONException e) {
            Log.e(TAG, "上报事件失败", e);
        }
    }

    /**
     * 进程结束前通知友盟统计
     *
     * @param context 应用上下文
     */
    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    /**
     * 预先初始化友盟 SDK
     *
     * @param context 应用上下文
     */
    public static void preInitSdk(Context context) {
        UMConfigure.setLogEnabled(false);  // 关闭日志输出
        UMConfigure.preInit(context, APP_KEY, CHANNEL);
    }
}
