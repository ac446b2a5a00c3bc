// Stand-in for the Pangle ad SDK (not served by any registry): only the members this project calls.
// The ad's view is a placeholder of one solid colour, at the slot's accepted size. A click on it
// stands for the ad's close button: the dislike callback gets onShow, then onSelected.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final View view;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 160, 0));
        view.setLayoutParams(new ViewGroup.LayoutParams(adSlot.width, adSlot.height));
        view.setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "close", false);
            }
        });
    }

    // The placeholder is not rendered by the SDK, so it reports no render or show events.
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    // A destroyed ad's view no longer answers clicks.
    public void destroy() {
        view.setOnClickListener(null);
    }

    public View getExpressAdView() {
        return view;
    }

    // No mediation network stands behind the placeholder.
    public MediationBaseManager getMediationManager() {
        return null;
    }
}
