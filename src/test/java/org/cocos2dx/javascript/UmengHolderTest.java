/*
 * Checks that each UmengHolder entry point, from sign-in and events to page timing, custom logs
 * and the activity lifecycle, reaches the SDK with its arguments in call order, and that an
 * exception thrown by the SDK never reaches the caller. Each shadow method passes a text line to
 * record, which either stores it in sdk or throws the planted failure.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * The test's own shadows of MobclickAgent and UMCrash record what reached the SDK; config goes
 * to the real UMConfigure. Umeng's static state outlives each test, so the record is cleared
 * after each test's own start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UmengHolderTest.ShadowMobclickAgent.class, UmengHolderTest.ShadowUMCrash.class})
public class UmengHolderTest {
    // Static so the static shadow methods can reach it; holds one text line per SDK call in call
    // order, such as "event shop sword".
    static final List<String> sdk = new ArrayList<String>();
    // When set, every shadowed SDK call throws it, acting as a failing SDK; start resets it so it
    // never carries into the next test.
    static RuntimeException failure;

    // The throw comes before the add, so a failing call records nothing.
    static void record(String call) {
        if (failure != null) {
            throw failure;
        }
        sdk.add(call);
    }

    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onProfileSignIn(String provider, String puid) {
            record("signIn provider=" + provider + " puid=" + puid);
        }

        @Implementation
        protected static void onProfileSignOff() {
            record("signOff");
        }

        @Implementation
        protected static void onEvent(Context context, String eventId) {
            record("event " + eventId);
        }

        @Implementation
        protected static void onEvent(Context context, String eventId, String label) {
            record("event " + eventId + " " + label);
        }

        @Implementation
        protected static void onEvent(Context context, String eventId, Map<String, String> map) {
            // TreeMap sorts the keys, so the line reads the same whatever map the holder built,
            // e.g. {level=5, stars=2}.
            record("event " + eventId + " " + new TreeMap<String, String>(map));
        }

        @Implementation
        protected static void onPageStart(String pageName) {
            record("pageStart " + pageName);
        }

        @Implementation
        protected static void onPageEnd(String pageName) {
            record("pageEnd " + pageName);
        }

        @Implementation
        protected static void onResume(Context context) {
            // Records the simple class name, giving "resume AppActivity".
            record("resume " + context.getClass().getSimpleName());
        }

        @Implementation
        protected static void onPause(Context context) {
            record("pause " + context.getClass().getSimpleName());
        }
    }

    @Implements(UMCrash.class)
    public static class ShadowUMCrash {
        @Implementation
        protected static void generateCustomLog(String content, String type) {
            record("log " + content + " " + type);
        }
    }

    private AppActivity activity;

    @Before
    public void start() {
        failure = null;
        activity = Script.start();
        // Cleared after the start because setup itself resumes the activity, which would otherwise
        // leave a "resume AppActivity" line in the record.
        sdk.clear();
    }

    @Test
    public void activityLifecycleReachesUmeng() {
        // A fresh activity: setup resumes it and pause pauses it, giving exactly the two lines
        // below.
        Robolectric.buildActivity(AppActivity.class).setup().pause();
        assertEquals(Arrays.asList("resume AppActivity", "pause AppActivity"), sdk);
    }

    @Test
    public void configStartsTheSdk() {
        // Config reaches the real UMConfigure, so success is read from the SDK's own UMLog output;
        // the |= below lets any one matching line pass.
        UmengHolder.config("5f1e2d3c4b5a", "test");
        boolean started = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMLog")) {
            started |= item.msg.contains("统计SDK初始化成功");
        }
        assertTrue(started);
    }

    @Test
    public void scriptCallsReachTheSdk() {
        UmengHolder.loginUser("u42", "QQ");
        UmengHolder.sendEvent("open");
        UmengHolder.sendEvent("shop", "sword");
        UmengHolder.onPageStart("menu");
        UmengHolder.onPageEnd("menu");
        UmengHolder.log("boss fight", "stage");
        UmengHolder.logoutUser();
        assertEquals(Arrays.asList("signIn provider=QQ puid=u42", "event open", "event shop sword", "pageStart menu",
                "pageEnd menu", "log boss fight stage", "signOff"), sdk);
    }

    @Test
    public void eventKeepsLastValueOfEachNonEmptyKey() {
        // Pairs are level=3, an empty key with x, level=5 and stars=2: the empty key is dropped
        // and the later level replaces 3 with 5.
        UmengHolder.sendEvent("level_up", "level", "3", "", "x", "level", "5", "stars", "2");
        // Null and empty keys only, so the event still goes out, with an empty map.
        UmengHolder.sendEvent("empty", null, "a", "", "b", null, "c", "", "d");
        assertEquals(Arrays.asList("event level_up {level=5, stars=2}", "event empty {}"), sdk);
    }

    @Test
    public void sdkExceptionsDoNotReachTheCaller() {
        failure = new RuntimeException("sdk failure");
        UmengHolder.loginUser("u42", "QQ");
        UmengHolder.logoutUser();
        UmengHolder.sendEvent("open");
        UmengHolder.sendEvent("shop", "sword");
        UmengHolder.sendEvent("level_up", "level", "5", null, null, null, null, null, null);
        UmengHolder.onPageStart("menu");
        UmengHolder.onPageEnd("menu");
        UmengHolder.log("boss fight", "stage");
        UmengHolder.onResume(activity);
        UmengHolder.onPause(activity);
        // Every call threw inside a shadow and none escaped, or the test would have stopped before
        // this check.
        assertTrue(sdk.isEmpty());
    }
}
