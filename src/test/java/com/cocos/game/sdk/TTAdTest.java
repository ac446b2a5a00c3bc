/*
 * Sends INIT_SDK and the banner messages through JsbBridge to a fresh AppActivity and reads the
 * result from its content view, whose first child is the banner frame. The screen is 360 dp at
 * xxhdpi, 1080 px, and one test narrows it to see the banner's size follow.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** INIT_SDK and the banner it adds, on a 1080-px-wide screen unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TTAdTest {
    private AppActivity activity;

    @Before
    public void startNewProcess() throws Exception {
        // Static fields outlive a test in the same JVM: clearing the singleton stands for the app's
        // next process.
        Field instance = TTAd.class.getDeclaredField("instance");
        // getDeclaredField with setAccessible reaches the field whatever its access; set(null,
        // null) writes the static value.
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private FrameLayout banner() {
        return (FrameLayout) content().getChildAt(0);
    }

    @Test
    public void initSdkStartsAdsAndAddsBannerAtTopCentre() {
        JsbBridge.callByScript("INIT_SDK", null);

        assertTrue(ShadowLog.getLogsForTag("JsbBridge").stream().anyMatch(log -> log.msg.equals("INIT_TTAD_SUCCESS")));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(480, params.width);
        assertEquals(75, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        // The frame holds one child, the loaded ad's view.
        assertEquals(1, banner().getChildCount());
    }

    @Test
    @Config(qualifiers = "w240dp-h400dp-xxhdpi")
    public void bannerScalesWithScreenWidth() {
        JsbBridge.callByScript("INIT_SDK", null);

        // 240 dp at xxhdpi is 720 px, two thirds of 1080, and 480 × 75 scaled by two thirds gives
        // 320 × 50.
        assertEquals(320, banner().getLayoutParams().width);
        assertEquals(50, banner().getLayoutParams().height);
    }

    @Test
    public void showAndHideBannerOnlyAfterInitSdk() {
        JsbBridge.callByScript("HIDE_BANNER", null);
        JsbBridge.callByScript("SHOW_BANNER", null);
        // Before INIT_SDK there is no banner, so both messages leave the content view empty.
        assertEquals(0, content().getChildCount());

        JsbBridge.callByScript("INIT_SDK", null);
        JsbBridge.callByScript("HIDE_BANNER", null);
        assertEquals(View.GONE, banner().getVisibility());
        JsbBridge.callByScript("SHOW_BANNER", null);
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void dismissedBannerIsEmptiedAndStaysAttached() {
        JsbBridge.callByScript("INIT_SDK", null);
        FrameLayout banner = banner();

        // A click on the ad view calls its dislike callback, which the banner answers by removing
        // the ad while the frame stays in place.
        banner.getChildAt(0).performClick();

        assertEquals(0, banner.getChildCount());
        assertSame(content(), banner.getParent());
    }

    @Test
    public void destroyedBannerReleasesItsAdLeavesTheScreenAndIgnoresHide() {
        // Built directly with code id banner; init loads the ad and adds its frame to the
        // activity's content.
        TTAdBanner adBanner = new TTAdBanner("banner", 480, 75);
        adBanner.init(activity);
        FrameLayout banner = banner();
        View ad = banner.getChildAt(0);

        adBanner.destroy();
        // hide after destroy is expected to change nothing: the frame stays VISIBLE.
        adBanner.hide();

        assertEquals(0, banner.getChildCount());
        assertNull(banner.getParent());
        // The ad's own destroy cleared its click listener.
        assertFalse(ad.hasOnClickListeners());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
