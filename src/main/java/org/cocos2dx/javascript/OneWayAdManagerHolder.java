/*
 * Connects a rewarded-video ad SDK to the game script. init configures the SDK with the activity
 * and a publish id. loadVideoAd creates and loads an ad for a placement, and showVideoAd plays it
 * once it is ready. Results go back by evaluating the same Ad.on... hooks on the GL thread that
 * the other ad holders use. A single ad object is held in a static field, and a new load releases
 * the previous one before building its replacement.
 */
package org.cocos2dx.javascript;

import android.os.Handler;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.Ad.OnewaySdk;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class OneWayAdManagerHolder {
    private static Cocos2dxActivity context = null;
    private static String publishId = "";
    private static OWRewardedAd owRewardedAd;
    private static Boolean debug = false;
    /**
     * Reset on each load and set by onAdReady. showVideoAd also checks the SDK's own isReady, and
     * both must be true before the ad is played.
     */
    private static boolean isVideoReady = false;
    private static Handler handler;
    public static final void init(Cocos2dxActivity _context, String _appId) {
        context = _context;
        publishId = _appId;
        OnewaySdk.configure(context, publishId);
        // debug holds false and nothing here changes it, so debug mode is set off.
        OnewaySdk.setDebugMode(debug);
        System.out.println("OneWayAdManagerHolder publishId=" + publishId);
    }

    public static final void loadVideoAd(final String placementId) {
        System.out.println("-----------------------loadVideoAd: publishId=" + publishId + " placementId=" + placementId);
        // The previous ad is released through the SDK before it is replaced, so at most one ad
        // object is held at a time.
        if (owRewardedAd != null) {
            owRewardedAd.destory();
            owRewardedAd = null;
        }
        isVideoReady = false;
        owRewardedAd = new OWRewardedAd(context, placementId, new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                isVideoReady = true;
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()");
                    }
                });
            }

            @Override
            public void onAdClose(String adPlacementId, OnewayAdCloseType closeType) {
                // Only a close of type COMPLETED counts as show success. Other close types send
                // nothing, and onAdFinish is ignored entirely.
                if (closeType == OnewayAdCloseType.COMPLETED) {
                    context.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()");
                        }
                    });
                }
            }

            @Override
            public void onAdShow(String adPlacementId) {
            }
            @Override
            public void onAdFinish(String adPlacementId, OnewayAdCloseType finishState, String message) {
            }

            @Override
            public void onAdClick(String adPlacementId) {
            }

            @Override
            public void onSdkError(OnewaySdkError error, String message) {
                // An SDK error is not tied to loading or showing here, so both hooks fire with the
                // fixed text "onSdkError". The SDK's own message is not passed to the script.
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"onSdkError\")");
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadFailCallback && Ad.onAndroidLoadFailCallback(\"onSdkError\")");
                    }
                });
            }
        });
        owRewardedAd.loadAd();
    }

    public static final void showVideoAd(final String placementId) {
        System.out.println("-----------------------showVideoAd: publishId=" + publishId + " placementId=" + placementId);
        // With no ad object at all, the method returns silently with no callback. With an ad that
        // is not yet ready, it reports a show failure with "showVideoAdError".
        if (owRewardedAd != null) {
            if (isVideoReady && owRewardedAd.isReady()) {
                owRewardedAd.show(context);
            } else {
                // 此处表示广告未准备好

                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"showVideoAdError\")");
                    }
                });

            }
        }
    }

    /**
     * Releases the current ad through the SDK without clearing the static field or isVideoReady.
     */
    public static final void destroy() {
        if (owRewardedAd != null) {
            owRewardedAd.destory();
        }
    }

}
