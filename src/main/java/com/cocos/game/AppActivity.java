package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.sdk.UmengHelper;

/**
 * The game's activity: connects the script bridge for its lifetime. The game's surface is the
 * engine's, so no content view is set here.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengHelper.preInitSdk(this);
        CocosBridge.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        CocosBridge.getInstance().dispose();
        super.onDestroy();
    }
}
