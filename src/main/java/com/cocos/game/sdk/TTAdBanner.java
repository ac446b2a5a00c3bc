/*
 * Places a banner container on the activity's content view, loads one express banner ad into it,
 * and lets callers show, hide or destroy it. init rescales the constructor's size to the screen
 * width before the ad request, then posts container creation and loading to the UI thread. The
 * load callback fills whatever container exists when the ad arrives. show and hide only switch the
 * container's visibility, while destroy releases the ad and detaches the container.
 */
package com.cocos.game.sdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.cocos.game.AppActivity;

import java.util.List;

/**
 * 头条Banner广告类
 */
public class TTAdBanner {
    private static final String TAG = "CocosTTAdBanner";
    /**
     * Null until init's UI-thread task runs and again after destroy; show and hide do nothing
     * while it is null.
     */
    private FrameLayout bannerContainer;
    /**
     * Set only once a loaded ad is placed in the container, so destroy can release it.
     */
    private TTNativeExpressAd bannerAd;
    private final String bannerId;

    /**
     * Holds the design-space size until init, then the screen-scaled size that the ad slot
     * requests.
     */
    private int widthPx;
    private int heightPx;

    public TTAdBanner(String bannerId, double width, double height) {
        this.bannerId = bannerId;
        // Rounded to the nearest pixel, e.g. 74.6 becomes 75 and 480.0 stays 480.
        this.widthPx = (int) Math.round(width);
        this.heightPx = (int) Math.round(height);
    }

    /**
     * 构建广告位参数
     */
    private AdSlot buildBannerAdslot() {
        return new AdSlot.Builder()
                .setCodeId(bannerId)
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
    }

    /**
     * 销毁广告，释放资源
     */
    public void destroy() {
        // The ad is destroyed before its container is emptied and detached, and both fields are
        // nulled so a repeat call does nothing.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            if (bannerContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }
            bannerContainer = null;
            Log.d(TAG, "Banner广告已销毁");
        }
    }

    /**
     * 隐藏广告
     */
    public void hide() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
            Log.d(TAG, "Banner广告已隐藏");
        }
    }

    /**
     * 初始化 Banner 广告容器
     */
    public void init(AppActivity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        // Scales against a 1080-pixel-wide design. On a 720-pixel screen scale is about 0.667,
        // turning 480x75 into 320x50; on 1440 pixels it is about 1.333, giving 640x100. The width
        // is then capped at the screen width, but the height is not.
        float scale = screenWidth / 1080f;
        int adjustedWidth = (int) (widthPx * scale);
        int adjustedHeight = (int) (heightPx * scale);
        widthPx = Math.min(screenWidth, adjustedWidth);
        heightPx = adjustedHeight;

        // Creating views and calling addContentView must happen on the UI thread, and this method
        // is reached from the SDK start callback, so that work is posted with runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    bannerContainer = new FrameLayout(activity);

                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(widthPx, heightPx);

                    // Pins the banner to the top edge, centred horizontally.
                    params.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                    activity.addContentView(bannerContainer, params);

                    Log.d(TAG, "创建广告容器: 屏幕密度=" + metrics.density +
                            ", 容器尺寸=" + widthPx + "x" + heightPx + "px");

                    // Loading starts only after the container is attached, so the load callback
                    // has somewhere to put the ad.
                    loadBannerAd(activity);
                } catch (Exception e) {
                    Log.e(TAG, "Banner广告初始化异常", e);
                }
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadBannerAd(final Activity activity) {
        try {
            TTAdManager adManager = TTAdSdk.getAdManager();
            TTAdNative adNative = adManager.createAdNative(activity);

            adNative.loadBannerExpressAd(buildBannerAdslot(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.e(TAG, "Banner广告加载失败：code=" + code + ", message=" + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    Log.d(TAG, "Banner广告加载成功，数量：" + (ads != null ? ads.size() : 0));
                    // Only the first returned ad is used; an empty or null list is just logged and
                    // the container stays empty.
                    if (ads != null && ads.size() > 0) {
                        TTNativeExpressAd ad = ads.get(0);
                        if (ad != null) {
                            // The container field is read when the ad arrives, so if destroy ran
                            // first it is null and showBannerView logs and returns.
                            showBannerView(activity, ad, bannerContainer);
                        } else {
                            Log.e(TAG, "广告对象为空");
                        }
                    } else {
                        Log.e(TAG, "没有可用的广告");
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "加载Banner广告异常", e);
        }
    }

    /**
     * 展示广告
     */
    private void showBannerView(Activity activity, final TTNativeExpressAd ad, final ViewGroup container) {
        Log.d(TAG, "开始展示Banner广告");
        if (ad == null || container == null) {
            Log.e(TAG, "展示Banner广告失败：广告对象或容器为空");
            return;
        }
        // Stored before the listeners and view are attached, so destroy can release it even if the
        // view turns out null.
        bannerAd = ad;

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "广告展示成功");
                try {
                    MediationBaseManager mgr = ad.getMediationManager();
                    // The ecpm details are only logged, and any exception from the mediation
                    // manager is caught so the display is unaffected.
                    if (mgr != null && mgr.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mgr.getShowEcpm();
                        Log.d(TAG, "广告信息：ecpm=" + showEcpm.getEcpm() +
                                ", sdkName=" + showEcpm.getSdkName() +
                                ", slotId=" + showEcpm.getSlotId());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "获取广告信息异常", e);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, "广告渲染失败: code=" + code + ", message=" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "广告渲染成功: 尺寸=" + width + "x" + height);
            }
        });

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                Log.d(TAG, "广告不喜欢弹窗展示");
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d(TAG, "用户不喜欢广告：position=" + position + ", value=" + value);
                // Choosing a dislike reason empties the container, but the container stays visible
                // and bannerAd is kept until destroy.
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "用户取消不喜欢操作");
            }
        });

        View expressAdView = ad.getExpressAdView();
        if (expressAdView != null) {
            // Clearing first keeps at most one ad view in the container.
            container.removeAllViews();
            container.addView(expressAdView);
            Log.d(TAG, "Banner广告视图已添加");
        } else {
            Log.e(TAG, "Banner视图为空");
        }
    }

    /**
     * 显示广告
     */
    public void show() {
        // Undoes hide, but cannot bring back an ad removed by a dislike choice or by destroy.
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "Banner广告已显示");
        }
    }
}
