/*
 * Each test starts AppActivity from the manifest's launcher intent, lets the holders run, then
 * compares heard() with strings built here; these strings must equal the holders' script text
 * character for character.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts the game as the manifest's launcher intent does, and reads what the holders
 * told the game's script through the engine's bridge.
 */
final class Script {
    static final String LOAD_SUCCESS = "Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()";
    static final String SHOW_SUCCESS = "Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()";

    static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, so callers
        // would then fail on a null intent.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class, launchIntent()).setup().get();
    }

    static String fail(String handler, String msg) {
        // fail("Load", "x") gives Ad.onAndroidLoadFailCallback &&
        // Ad.onAndroidLoadFailCallback("x"); msg goes in unchanged, so tests pass it already
        // escaped.
        return "Ad.onAndroid" + handler + "FailCallback && Ad.onAndroid" + handler + "FailCallback(\"" + msg + "\")";
    }

    static List<String> heard() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
