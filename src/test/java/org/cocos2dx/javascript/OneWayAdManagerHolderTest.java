/*
 * Drives OneWayAdManagerHolder against the OneWay SDK and checks the script calls: a ready ad
 * plays once, a played or destroyed ad gives a show failure, and one SDK error reaches both
 * failure handlers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneWayAdManagerHolderTest {

    @Before
    public void start() {
        Script.start();
    }

    @Test
    public void readyAdPlaysOnceThenIsNotReady() {
        OneWayAdManagerHolder.loadVideoAd("p1");
        OneWayAdManagerHolder.showVideoAd("p1");
        // The first show cleared the ad's ready flag, so this one reports showVideoAdError.
        OneWayAdManagerHolder.showVideoAd("p1");
        assertEquals(Arrays.asList(Script.LOAD_SUCCESS, Script.SHOW_SUCCESS, Script.fail("Show", "showVideoAdError")),
                Script.heard());
    }

    @Test
    public void destroyedAdIsNotReady() {
        OneWayAdManagerHolder.loadVideoAd("p1");
        OneWayAdManagerHolder.destroy();
        OneWayAdManagerHolder.showVideoAd("p1");
        assertEquals(Arrays.asList(Script.LOAD_SUCCESS, Script.fail("Show", "showVideoAdError")), Script.heard());
    }

    @Test
    public void sdkErrorTellsBothFailureHandlers() {
        OneWayAdManagerHolder.loadVideoAd("");
        // The single onSdkError gives the Show failure before the Load failure.
        assertEquals(Arrays.asList(Script.fail("Show", "onSdkError"), Script.fail("Load", "onSdkError")), Script.heard());
    }
}
