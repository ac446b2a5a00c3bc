/*
 * Adapts a full-screen video ad interaction listener to the Function interface. apply hands each
 * SparseArray to z, which reads the integer stored under the event key and calls the listener
 * method matched to that code. A null listener or an unmatched code does nothing, and every path
 * returns null.
 */
package com.bytedance.sdk.openadsdk.zw.z.z.z;

import android.util.SparseArray;

import b.ValueSetUtils;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.function.Function;

public class z_2 implements Function<SparseArray<Object>, Object> {

    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;
    private ValueSet values;

    public z_2(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        // Initialize callback listener and default value set
        this.listener = listener;
        this.values = ValueSetUtils.DEFAULT_VALUE_SET;
    }

    @Override
    public Object apply(SparseArray<Object> data) {
        // Dispatch event from sparse array
        return z(data);
    }

    /**
     * Dispatch video ad event to appropriate listener callback
     */
    public Object z(SparseArray<Object> valueSet) {
        // A null listener turns every event into a no-op, so the adapter can be built without one.
        if (listener == null) {
            return null;
        }

        // Key -99999987 carries the event type
        int eventType = ValueSetUtils.from(valueSet).build().intValue(-99999987);

        // There is no default branch, so codes outside 131101 to 131105 are dropped silently.
        switch (eventType) {
            case 131101:
                listener.onAdShow();
                break;
            case 131102:
                listener.onAdVideoBarClick();
                break;
            case 131103:
                listener.onAdClose();
                break;
            case 131104:
                listener.onVideoComplete();
                break;
            case 131105:
                listener.onSkippedVideo();
                break;
        }

        // The listener methods return nothing, so null is the only result.
        return null;
    }
}
