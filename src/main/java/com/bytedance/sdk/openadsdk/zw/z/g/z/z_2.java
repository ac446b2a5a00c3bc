package com.bytedance.sdk.openadsdk.zw.z.g.z;

import android.util.SparseArray;

import b.DefaultFunctions;

import java.util.function.Function;

public class z_2 {

    // Reference to callback for event communication
    private final Function<SparseArray<Object>, Object> callback;

    public z_2(Function<SparseArray<Object>, Object> callback) {
        // Initialize callback or use default function
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = DefaultFunctions.DEFAULT;
        }
    }

    /**
     * Send video completion event
     */
    public void a() {
        // Capacity 2 matches the two keys put below. The senders differ only in the code stored
        // under -99999987, which the receiving dispatcher switches on, so codes 131101 to 131105
        // must stay in step with its cases.
        SparseArray<Object> data = new SparseArray<>(2);
        data.put(-99999987, 131104);
        data.put(-99999985, Void.class);
        // The value returned by apply is ignored.
        callback.apply(data);
    }

    /**
     * Send ad close event
     */
    public void dl() {
        SparseArray<Object> data = new SparseArray<>(2);
        data.put(-99999987, 131103);
        data.put(-99999985, Void.class);
        callback.apply(data);
    }

    /**
     * Send video bar click event
     */
    public void g() {
        SparseArray<Object> data = new SparseArray<>(2);
        data.put(-99999987, 131102);
        data.put(-99999985, Void.class);
        callback.apply(data);
    }

    /**
     * Send skipped video event
     */
    public void gc() {
        SparseArray<Object> data = new SparseArray<>(2);
        data.put(-99999987, 131105);
        data.put(-99999985, Void.class);
        callback.apply(data);
    }

    /**
     * Send ad show event
     */
    public void z() {
        SparseArray<Object> data = new SparseArray<>(2);
        data.put(-99999987, 131101);
        data.put(-99999985, Void.class);
        callback.apply(data);
    }

}
