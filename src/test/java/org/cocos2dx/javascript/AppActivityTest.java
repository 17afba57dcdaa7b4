/*
 * Checks that the manifest's launcher intent opens AppActivity and that, after a normal start, a
 * GDT video load sends exactly one load-success call to the script bridge.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launcherIntentStartsAppActivityAndItsHolders() {
        assertEquals(AppActivity.class.getName(), Script.launchIntent().getComponent().getClassName());
        Script.start();
        GDTAdManagerHolder.loadVideoAd("1001");
        assertEquals(Arrays.asList(Script.LOAD_SUCCESS), Script.heard());
    }
}
