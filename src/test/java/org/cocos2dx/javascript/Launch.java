/*
 * Prints every Android log line while the run replays the requested calls one at a time, then
 * pauses, stops and destroys the activity. The main looper is drained after each call, and settle
 * runs before and after teardown so late SDK output is printed before the run ends.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command, run only when named: mvn -q test -Dtest=Launch -Dcalls="Class.method,arg;..."
 * Starts the manifest's launcher activity, then performs each call as the engine's reflection
 * bridge does for the game's scripts: a public static method of org.cocos2dx.javascript, found by
 * name and number of String arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Intent intent = Script.launchIntent();
        System.out.println("Launch: " + intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // With -Dcalls="GDTAdManagerHolder.loadVideoAd,1001" this yields one call; an unset
        // property splits into a single empty string, which is skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // Limit -1 keeps trailing empty fields, so "A.f," passes one empty String argument
            // instead of none.
            String[] parts = call.split(",", -1);
            String[] name = parts[0].split("\\.");
            Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Method method = null;
            for (Method m : Class.forName("org.cocos2dx.javascript." + name[0]).getMethods()) {
                // Matched on name and argument count only, and every argument is a String; if
                // several public methods match, the last one returned wins.
                if (m.getName().equals(name[1]) && m.getParameterCount() == args.length) {
                    method = m;
                }
            }
            if (method == null) {
                throw new NoSuchMethodException(call);
            }
            System.out.println("Launch call: " + call);
            method.invoke(null, args);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        controller.pause().stop().destroy();
        settle();
    }

    // Lets the work that the SDKs queue on the main looper or their own threads finish: waits
    // until nothing new is logged for three seconds.
    private static void settle() throws InterruptedException {
        int seen = -1;
        // seen starts at -1, so at least one pass runs; with 10 lines, then 12 after the first
        // sleep, then still 12, it sleeps twice and returns.
        while (ShadowLog.getLogs().size() != seen) {
            seen = ShadowLog.getLogs().size();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(3000);
        }
    }
}
