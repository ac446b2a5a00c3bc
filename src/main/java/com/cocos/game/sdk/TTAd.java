/*
 * Sets up the ad SDK once and gives the game a single banner. init stores the activity, builds a
 * config with mediation on and a privacy controller that allows everything, then initialises and
 * starts the SDK. The start callback sends INIT_TTAD_SUCCESS or INIT_TTAD_FAILED to script through
 * CocosBridge, and on success it also creates the banner. showBanner and hideBanner only toggle
 * the banner's container, so they do nothing until that success path has built it.
 */
package com.cocos.game.sdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.cocos.game.AppActivity;
import com.cocos.game.CocosBridge;

/**
 * 头条广告SDK管理器
 */
public class TTAd {
    private static final String TAG = "CocosTTAd";

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_NAME = "宝宝认动物启蒙";

    /**
     * One banner per instance, requested at 480x75 pixels for a 1080-pixel-wide screen;
     * TTAdBanner.init rescales that size to the real screen width.
     */
    private final TTAdBanner BANNER = new TTAdBanner("YOUR_BANNER_CODE_ID", 480, 75);

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile TTAd instance;
    private AppActivity mainActivity;

    /**
     * 构建SDK配置
     */
    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(APP_NAME)
                .useMediation(true)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    public static TTAd getInstance() {
        if (instance == null) {
            synchronized (TTAd.class) {
                if (instance == null) {
                    instance = new TTAd();
                }
            }
        }
        return instance;
    }

    /**
     * 自定义隐私配置
     */
    private TTCustomController getTTCustomController() {
        // Every check returns true, so the SDK may use location, phone state, Android ID, Wi-Fi
        // state and external-storage writes. The mediation config leaves personalised ads
        // unrestricted and turns programmatic recommendation on.
        return new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }
        };
    }

    /**
     * 初始化广告 SDK
     */
    private void initMediationAdSdk(Context context) {
        TTAdConfig config = buildConfig(context);
        // init must run before start, and start reports its outcome only through the callback.
        TTAdSdk.init(context, config);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d(TAG, "SDK初始化成功");
                // init sets mainActivity before this method runs, so the null branch only logs;
                // the banner is created only after a successful start.
                if (mainActivity != null) {
                    CocosBridge.getInstance().sendToScript("INIT_TTAD_SUCCESS");
                    BANNER.init(mainActivity);
                } else {
                    Log.e(TAG, "初始化成功但mainActivity为空");
                }
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "SDK初始化失败: code=" + code + ", message=" + msg);
                // On failure script is told, but no banner is created, so later showBanner and
                // hideBanner calls do nothing.
                if (mainActivity != null) {
                    CocosBridge.getInstance().sendToScript("INIT_TTAD_FAILED");
                }
            }
        });
    }

    /**
     * 隐藏 Banner 广告
     */
    public void hideBanner() {
        BANNER.hide();
    }

    /**
     * 初始化 SDK
     */
    public void init(AppActivity activity) {
        if (activity == null) {
            Log.e(TAG, "初始化失败：Activity不能为空");
            return;
        }
        this.mainActivity = activity;
        // Exceptions thrown while configuring or starting are only logged here, and script then
        // receives neither the success nor the failure message.
        try {
            initMediationAdSdk(activity);
        } catch (Exception e) {
            Log.e(TAG, "SDK初始化异常", e);
        }
    }

    /**
     * 显示 Banner 广告
     */
    public void showBanner() {
        BANNER.show();
    }
}
