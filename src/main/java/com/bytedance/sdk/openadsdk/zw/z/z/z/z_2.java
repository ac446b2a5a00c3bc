package com.bytedance.sdk.openadsdk.zw.z.z.z;

import android.util.SparseArray;

import b.ValueSetUtils;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.function.Function;

public class z_2 implements Function {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener g;
    private ValueSet z;

    /**
     * The listener may be null. In that case z returns before reading the array.
     */
    public z_2(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        // Initialize callback listener and default value set
        this.g = listener;
        this.z = ValueSetUtils.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(Object o) {
        // Dispatch event from sparse array
        return z((SparseArray<Object>) o);
    }

    /**
     * Dispatch video ad event to appropriate listener callback
     */
    public Object z(SparseArray<Object> valueSet) {
        if (g == null) {
            return null;
        }

        // Key -99999987 carries the event type
        int eventType = ValueSetUtils.from(valueSet).build().intValue(-99999987);

        // Codes outside 131101 to 131105 match no case and are ignored. Every path returns null.
        switch (eventType) {
            case 131101:
                g.onAdShow();
                break;
            case 131102:
                g.onAdVideoBarClick();
                break;
            case 131103:
                g.onAdClose();
                break;
            case 131104:
                g.onVideoComplete();
                break;
            case 131105:
                g.onSkippedVideo();
                break;
        }

        return null;
    }
}
