/*
 * Records each listener callback as a label in calls and checks the labels after driving the two
 * z_2 classes: five sender calls must reach five listener methods in order, and an unhandled code,
 * a null callback or a null listener must record nothing.
 */
package com.bytedance.sdk.openadsdk.zw;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.zw.z.g.z.z_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sender (zw.z.g.z.z_2) and the dispatcher (zw.z.z.z.z_2) of full-screen video ad events. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoRelayTest {
    private final List<String> calls = new ArrayList<>();
    private final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener =
            new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    calls.add("show");
                }

                @Override
                public void onAdVideoBarClick() {
                    calls.add("bar click");
                }

                @Override
                public void onAdClose() {
                    calls.add("close");
                }

                @Override
                public void onVideoComplete() {
                    calls.add("complete");
                }

                @Override
                public void onSkippedVideo() {
                    calls.add("skipped");
                }
            };

    @Test
    public void eachSentEventReachesItsListenerMethod() {
        // The dispatcher is named in full because the simple name z_2 is already imported for the
        // sender.
        z_2 sender = new z_2(new com.bytedance.sdk.openadsdk.zw.z.z.z.z_2(listener));
        sender.z();
        sender.g();
        sender.dl();
        sender.a();
        sender.gc();

        // z, g, dl, a and gc map, in call order, to show, bar click, close, complete and skipped.
        assertEquals(asList("show", "bar click", "close", "complete", "skipped"), calls);
    }

    @Test
    public void unknownCodeMissingCallbackAndMissingListenerReachNothing() {
        SparseArray<Object> unknown = new SparseArray<>();
        // Both arrays use the same key and differ only in its value; the one in unknown is
        // expected to reach no listener method.
        unknown.put(-99999987, 131106);
        SparseArray<Object> show = new SparseArray<>();
        show.put(-99999987, 131101);

        assertNull(new com.bytedance.sdk.openadsdk.zw.z.z.z.z_2(listener).z(unknown));
        // No assertion here: a sender given null must simply not throw.
        new z_2(null).z();
        // With a null listener even show's array reaches nothing, and apply answers null.
        assertNull(new com.bytedance.sdk.openadsdk.zw.z.z.z.z_2(null).apply(show));
        assertEquals(asList(), calls);
    }
}
