/*
 * Starts Umeng through INIT_SDK, sends three events through UmengHelper.onEventObject and reads
 * Umeng's own SQLite file back to see which were stored. Only the event whose params are a JSON
 * object is expected there; the unparsable text and the JSON array are each expected to leave a
 * log under UmengHelper instead.
 */
package com.cocos.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Umeng's state is static: each test class runs in a JVM of its own (pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class UmengHelperTest {

    /** Umeng stores events on a background thread: this waits until the given one is stored. */
    private static List<String> storedEventIds(File database, String awaited) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        // At most 100 passes of 100 ms, about 10 s; if the id never appears, the last read is
        // returned and the assertion reports the failure.
        for (int attempt = 0; attempt < 100 && !ids.contains(awaited); attempt++) {
            Thread.sleep(100);
            // Each pass rereads the whole table, so the previous read is dropped.
            ids.clear();
            // Before the file exists there is nothing to open, so the pass waits for the next.
            if (!database.exists()) {
                continue;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = db.query("__et", new String[] {"__e"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
            } catch (SQLiteException tableNotMadeYet) {
                // asked again
            } finally {
                // Closed each pass so the next pass opens a fresh read of the file.
                db.close();
            }
        }
        return ids;
    }

    @Test
    public void initSdkStartsUmengWhichStoresEventsWithJsonObjectParams() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        JsbBridge.callByScript("INIT_SDK", null);
        assertTrue(UMConfigure.getInitStatus());

        UmengHelper.onEventObject(activity, "bad_text", "{level");
        UmengHelper.onEventObject(activity, "bad_array", "[1]");
        UmengHelper.onEventObject(activity, "level_done", "{\"level\":3}");
        // Umeng stores the events it holds when the activity pauses.
        controller.pause();

        List<String> stored = storedEventIds(activity.getDatabasePath("ua.db"), "level_done");
        assertTrue(stored.contains("level_done"));
        assertFalse(stored.contains("bad_text") || stored.contains("bad_array"));
        // Two logs, one per rejected event: {level and [1].
        assertEquals(2, ShadowLog.getLogsForTag("UmengHelper").size());
    }
}
