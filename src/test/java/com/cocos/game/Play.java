package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cocos.lib.JsbBridge;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example run, not a test: starts AppActivity and plays the engine's part. It reads the
 * script messages in the file named by -Dmessages (one a line: the type, then its JSON data if
 * any), delivers each through JsbBridge as the engine does, and prints the log (what reaches the
 * script is logged under JsbBridge), each toast's text and each activity the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Play {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] message = line.trim().split(" ", 2);
                System.out.println("> script sends " + line.trim());
                int toasts = ShadowToast.shownToastCount();
                JsbBridge.callByScript(message[0], message.length > 1 ? message[1] : null);
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("< toast: " + ShadowToast.getTextOfLatestToast());
                }
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null) {
                    System.out.println("< starts activity: " + started.toUri(0));
                }
            }
        } catch (ExitTrap.Exit exit) {
            System.out.println("< the game exited with status " + exit.status
                    + (activity.isFinishing() ? " after finishing its activity" : ""));
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
