/*
 * Drives TTAdManagerHolder against the TT SDK, whose load and play finish at once, and checks the
 * script calls for a full play, a skipped video and a load error, and that the SDK starts only
 * once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTAdManagerHolderTest {
    /**
     * Sent before each success call in the expected lists, never before a failure.
     */
    private static final String LOG = "cc.log(\"Javascript Java bridge!\")";

    @Before
    public void start() {
        Script.start();
    }

    @Test
    public void cachedAdIsShownAndItsCloseIsShowSuccess() {
        TTAdManagerHolder.loadVideoAd("9001");
        TTAdManagerHolder.showVideoAd("9001");
        // The holder reports the ad's close after a full play as the show success.
        assertEquals(Arrays.asList(LOG, Script.LOAD_SUCCESS, LOG, Script.SHOW_SUCCESS), Script.heard());
    }

    @Test
    public void skippedVideoIsShowFailureOnly() throws Exception {
        // The stand-in's ad always plays to the end, so this ad is skipped by its user.
        Field cached = TTAdManagerHolder.class.getDeclaredField("rewardVideoAd");
        cached.setAccessible(true);
        cached.set(null, new TTRewardVideoAd() {
            private RewardAdInteractionListener listener;

            @Override
            public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
                this.listener = listener;
            }

            @Override
            public void setDownloadListener(TTAppDownloadListener listener) {
            }

            @Override
            public void setShowDownLoadBar(boolean show) {
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                listener.onAdShow();
                listener.onSkippedVideo();
                // Close follows the skip, yet only the skip's Show failure is expected, so the
                // holder must not turn this close into a success.
                listener.onAdClose();
            }
        });
        TTAdManagerHolder.showVideoAd("9001");
        assertEquals(Arrays.asList(Script.fail("Show", "onSkippedVideo")), Script.heard());
    }

    @Test
    public void sdkStartsOnlyOnce() {
        TTAdManagerHolder.loadVideoAd("9001");
        TTAdManager started = TTAdSdk.getAdManager();
        // TTAdSdk.init builds a new manager on every call, so assertSame fails if the second load
        // initialises again.
        TTAdManagerHolder.loadVideoAd("9002");
        assertSame(started, TTAdSdk.getAdManager());
    }

    @Test
    public void loadErrorIsLoadFailure() {
        // An empty code id makes the SDK call onError; the script gets the callback name, not the
        // SDK's message.
        TTAdManagerHolder.loadVideoAd("");
        assertEquals(Arrays.asList(Script.fail("Load", "onError")), Script.heard());
    }
}
