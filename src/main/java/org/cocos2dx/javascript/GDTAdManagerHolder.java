/*
 * Wraps a rewarded-video ad SDK in static methods and reports results to the game script by
 * evaluating JavaScript on the GL thread. init must run first, because it stores the activity that
 * the SDK and every callback's runOnGLThread use. loadVideoAd builds a fresh ad object and starts
 * an asynchronous load. showVideoAd plays the ad only after the listener has marked it ready. Load
 * success, load failure, reward and error each map to an Ad.on... script hook. Each hook is
 * guarded so that an undefined hook function is not called. All state is in static fields, so only
 * one ad is tracked at a time.
 */
package org.cocos2dx.javascript;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GDTAdManagerHolder {
    /**
     * Null until init runs, and every callback dereferences it through runOnGLThread.
     */
    private static Cocos2dxActivity context = null;
    private static String appId = "";
    private static RewardVideoAD rewardVideoAD = null;
    private static Boolean debug = false;

    public static final void init(Cocos2dxActivity _context, String _appId) {
        context = _context;
        appId = _appId;
        GDTADManager.getInstance().initWith(context, appId);
        System.out.println("GDTAdManagerHolder appId=" + appId);
    }

    /**
     * Cleared at the start of each load and set only by onADLoad, so showVideoAd will not play an
     * ad that is still loading or failed to load.
     */
    private static boolean isAdReady = false;
    public static final void loadVideoAd(final String adId) {
        System.out.println("-----------------------loadVideoAd: appId=" + appId + " adId=" + adId);
        isAdReady = false;
        // Each load replaces the previous ad reference with a new object. loadAD returns at once,
        // and results arrive later through this listener.
        rewardVideoAD = new RewardVideoAD(context, adId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                isAdReady = true;
                callbackLoadSuccess();
            }

            @Override
            public void onError(AdError e) {
                // One listener covers both loading and playback, and an error calls both the
                // load-fail and the show-fail hooks with the same message.
                callbackLoadFail(e.getErrorMsg());
                callbackShowFail(e.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
                // Show success is reported on reward, not on close, so closing the ad without a
                // reward sends nothing to the script.
                callbackShowSuccess();
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
            }
        }, true);
        rewardVideoAD.loadAD();
    }
    public static final void showVideoAd(final String adId) {
        System.out.println("-----------------------showVideoAd: appId=" + appId + " adId=" + adId);

        // If any check fails, nothing is shown and no callback is sent, and adId is only logged.
        // Example: after one successful load, a second show call is skipped because hasShown is
        // true.
        if (isAdReady && rewardVideoAD != null && !rewardVideoAD.hasShown()){
            rewardVideoAD.showAD();
        }
    }

    public static final void destroy() {
        // Only drops the reference and leaves isAdReady unchanged; the null check in showVideoAd
        // then blocks any show until the next load.
        rewardVideoAD = null;
    }

    // Escapes text for use inside a double-quoted JavaScript string literal
    private static String quoteForJs(String s) {
        if (s == null) {
            return "";
        }
        // The backslash is replaced first so that escapes added by the later replacements are not
        // doubled; for example, a"b becomes a\"b. U+2028 and U+2029 are escaped because older
        // JavaScript engines treat them as line breaks inside string literals. A null message
        // becomes an empty string.
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    // 加载成功
    private static final void callbackLoadSuccess() {
        System.out.println("-----------------------GDTAdManagerHolder callbackLoadSuccess");
        // SDK listener calls are posted to the GL thread, because the cocos2d-x script engine must
        // be driven from there.
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()");
            }
        });
    }
    // 加载失败
    private static final void callbackLoadFail(final String msg) {
        System.out.println("-----------------------GDTAdManagerHolder callbackLoadFail: msg=" + msg);
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The message is escaped so that a quote or newline in the SDK text cannot end the
                // literal and break the evaluated statement.
                Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadFailCallback && Ad.onAndroidLoadFailCallback(\"" + quoteForJs(msg) + "\")");
            }
        });
    }

    // 播放成功
    private static final void callbackShowSuccess() {
        System.out.println("-----------------------GDTAdManagerHolder callbackShowSuccess");
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()");
            }
        });
    }
    // 播放失败
    private static final void callbackShowFail(final String msg) {
        System.out.println("-----------------------GDTAdManagerHolder callbackShowFail: msg=" + msg);
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"" + quoteForJs(msg) + "\")");
            }
        });
    }
}
