package com.cocos.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app: its launcher when installed, else its page in the app store.
 */
public class MarketUtil {
    private static final MarketUtil INSTANCE = new MarketUtil();

    public static MarketUtil getInstance() {
        return INSTANCE;
    }

    public void startApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        activity.startActivity(intent);
    }
}
