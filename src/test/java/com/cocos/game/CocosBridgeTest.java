/*
 * Plays the engine against a fresh AppActivity for each test. Messages go in through
 * JsbBridge.callByScript, and their effects are read from Robolectric's shadows: toasts, logs,
 * started activities and the exit trapped by ExitTrap. CocosBridge is a singleton, so the activity
 * its messages act on is the one whose onCreate ran last, and destroying that activity cuts the
 * bridge off.
 */
package com.cocos.game;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cocos.lib.JsbBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The script messages as the engine delivers them to the started AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate, where AppActivity calls CocosBridge.init, so every test starts
        // with the bridge bound to this activity.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startedActivityShowsScriptToast() {
        JsbBridge.callByScript("SHOW_NATIVE_TOAST", "{\"message\":\"hello\"}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesWithoutTheirKeyAreLoggedAndTheAppGoesOn() {
        JsbBridge.callByScript("SHOW_NATIVE_TOAST", "{}");
        JsbBridge.callByScript("JUMP_APP", null);

        // Exactly two: {} has no message key and JUMP_APP's null data has no packageName, and each
        // is expected to log a JSONException under CocosBridge rather than throw.
        assertEquals(2, ShadowLog.getLogsForTag("CocosBridge").stream()
                .filter(log -> log.throwable instanceof JSONException).count());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jumpAppStartsInstalledAppElseItsStorePage() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.installed";
        launcher.activityInfo.name = "com.example.installed.Main";
        // With a launcher resolved for com.example.installed its launch intent exists;
        // com.example.absent resolves none, so MarketUtil falls back to the market URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.installed"), launcher);

        JsbBridge.callByScript("JUMP_APP", "{\"packageName\":\"com.example.installed\"}");
        assertEquals(new ComponentName("com.example.installed", "com.example.installed.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());

        JsbBridge.callByScript("JUMP_APP", "{\"packageName\":\"com.example.absent\"}");
        // getNextStartedActivity takes the started intent off the queue; the installed app's
        // launch was consumed above, so this is the store one.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.absent"), store.getData());
    }

    @Test
    public void exitGameFinishesAndExitsWithZero() {
        SecurityManager previous = System.getSecurityManager();
        // ExitTrap turns System.exit into a thrown Exit; the finally puts the previous manager
        // back so later tests in the JVM run under it.
        System.setSecurityManager(new ExitTrap());
        try {
            ExitTrap.Exit exit = assertThrows(ExitTrap.Exit.class, () -> JsbBridge.callByScript("EXIT_GAME", null));
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customHandlersAreRegisteredReplacedAndUnregistered() {
        CocosBridge bridge = CocosBridge.getInstance();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        bridge.registerHandler("CUSTOM", first::add);
        JsbBridge.callByScript("CUSTOM", null);
        bridge.registerHandler("CUSTOM", second::add);
        bridge.registerHandler("CUSTOM", null);
        bridge.registerHandler(null, first::add);
        // Trace: the null data reached first as ""; second then replaced first, while the null
        // handler and the null type were ignored, so {"a":1} reaches only second and the null-type
        // message reaches neither.
        JsbBridge.callByScript("CUSTOM", "{\"a\":1}");
        JsbBridge.callByScript(null, "no type");
        bridge.unregisterHandler("CUSTOM");
        // After unregisterHandler the message reaches no handler.
        JsbBridge.callByScript("CUSTOM", "dropped");

        assertEquals(asList(""), first);
        assertEquals(asList("{\"a\":1}"), second);
    }

    @Test
    public void sendToScriptReachesScriptUnlessTypeIsNull() {
        CocosBridge bridge = CocosBridge.getInstance();
        bridge.sendToScript("SCORE", "{\"stars\":3}");
        bridge.sendToScript("LEVEL_DONE");
        bridge.sendToScript(null);
        bridge.sendToScript(null, "lost");

        // A type with data logs as type, space, data; a type alone logs just the type; both
        // null-type calls log nothing.
        assertEquals(asList("SCORE {\"stars\":3}", "LEVEL_DONE"), ShadowLog.getLogsForTag("JsbBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void destroyedActivityDropsMessagesUntilTheNextStart() {
        // Destroying runs onDestroy, which disposes the bridge, so the next toast is dropped until
        // a new activity's onCreate binds it again.
        controller.pause().stop().destroy();
        JsbBridge.callByScript("SHOW_NATIVE_TOAST", "{\"message\":\"disposed\"}");
        assertEquals(0, ShadowToast.shownToastCount());

        Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.callByScript("SHOW_NATIVE_TOAST", "{\"message\":\"again\"}");
        assertEquals("again", ShadowToast.getTextOfLatestToast());
    }
}
