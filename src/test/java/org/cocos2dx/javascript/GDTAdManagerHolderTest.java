/*
 * Drives GDTAdManagerHolder against the GDT SDK and checks the exact script calls it sends: one
 * load success and one show success per loaded ad, nothing after destroy, and escaped failure text
 * for a bad placement id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GDTAdManagerHolderTest {

    @Before
    public void start() {
        Script.start();
    }

    @Test
    public void loadedAdPlaysOnce() {
        GDTAdManagerHolder.loadVideoAd("1001");
        GDTAdManagerHolder.showVideoAd("1001");
        GDTAdManagerHolder.showVideoAd("1001");
        assertEquals(Arrays.asList(Script.LOAD_SUCCESS, Script.SHOW_SUCCESS), Script.heard());
    }

    @Test
    public void destroyedAdIsNotShown() {
        GDTAdManagerHolder.loadVideoAd("1001");
        GDTAdManagerHolder.destroy();
        GDTAdManagerHolder.showVideoAd("1001");
        assertEquals(Arrays.asList(Script.LOAD_SUCCESS), Script.heard());
    }

    @Test
    public void loadErrorTellsBothFailureHandlersEscapedAndLeavesNothingToShow() {
        GDTAdManagerHolder.loadVideoAd("a\"b\\c\nd");
        GDTAdManagerHolder.showVideoAd("a\"b\\c\nd");
        // The SDK's message quotes the raw id a"b\c, newline, d; the holder escapes each quote,
        // backslash and newline so the text stays one script string literal, and both failure
        // calls carry it, Load first.
        String msg = "invalid posId \\\"a\\\"b\\\\c\\nd\\\"";
        assertEquals(Arrays.asList(Script.fail("Load", msg), Script.fail("Show", msg)), Script.heard());
    }
}
