package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTAdManagerHolderTest {
    private static final String LOG = "cc.log(\"Javascript Java bridge!\")";

    @Before
    public void start() {
        Script.start();
    }

    @Test
    public void cachedAdIsShownAndItsCloseIsShowSuccess() {
        TTAdManagerHolder.loadVideoAd("9001");
        TTAdManagerHolder.showVideoAd("9001");
        assertEquals(Arrays.asList(LOG, Script.LOAD_SUCCESS, LOG, Script.SHOW_SUCCESS), Script.heard());
    }

    @Test
    public void sdkStartsOnlyOnce() {
        TTAdManagerHolder.loadVideoAd("9001");
        TTAdManager started = TTAdSdk.getAdManager();
        TTAdManagerHolder.loadVideoAd("9002");
        assertSame(started, TTAdSdk.getAdManager());
    }

    @Test
    public void loadErrorIsLoadFailure() {
        TTAdManagerHolder.loadVideoAd("");
        assertEquals(Arrays.asList(Script.fail("Load", "onError")), Script.heard());
    }
}
