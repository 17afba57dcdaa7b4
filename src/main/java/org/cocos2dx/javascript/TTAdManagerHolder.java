/*
 * Adapts a rewarded-video ad SDK to the game script and sets the SDK up lazily. init only stores
 * the activity and app id. The first call to get, made by loadVideoAd, initialises the SDK and
 * caches its manager. loadVideoAd requests an ad for a code id, keeps it once the SDK reports it
 * cached, and signals load success. showVideoAd attaches interaction and download listeners, hands
 * the ad to the UI thread to play, and clears the field, so each cached ad is shown once. Outcomes
 * reach the script through Ad.on... hooks evaluated on the GL thread.
 */
package org.cocos2dx.javascript;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TTAdManagerHolder {
    private static Cocos2dxActivity context = null;
    private static String appId = "";
    /**
     * Null until the first get call; after that, every call returns this same manager.
     */
    private static TTAdManager adManager = null;
    /**
     * Holds the single cached ad waiting to be shown. onRewardVideoCached sets it, and showVideoAd
     * clears it.
     */
    private static TTRewardVideoAd rewardVideoAd = null;
    /**
     * Passed to the SDK configuration as the app name.
     */
    private static String appName = "幸存者营地";
    private static Boolean debug = false;

    public static final void init(Cocos2dxActivity _context, String _appId) {
        context = _context;
        appId = _appId;
        System.out.println("TTAdManagerHolder appId=" + appId);
    }

    /**
     * The first call initialises the SDK with init's activity and app id, so init must have run
     * before it. Later calls go straight to the return. The InitCallback only logs, so the outcome
     * of initialisation does not change what get returns.
     */
    public static final TTAdManager get() {
        if (adManager == null) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                    .directDownloadNetworkType(4, 5)
                    .supportMultiProcess(false)
                    .build(),
                    new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            System.out.println("-----------------------TTAdSdk.InitCallback: success");
                        }

                        @Override
                        public void fail(int code, String message) {
                            System.out.println("-----------------------TTAdSdk.InitCallback: fail code=" + code + " message=" + message);
                        }
                    });
            adManager = TTAdSdk.getAdManager();
            // Permission request runs once, when the manager is first created.
            adManager.requestPermissionIfNecessary(context);
        }
        return adManager;
    }

    public static final void loadVideoAd(final String codeId) {
        System.out.println("-----------------------loadVideoAd: appId=" + appId + " codeId=" + codeId);
        // On the first load, this get call is what triggers SDK setup.
        TTAdNative adNative = get().createAdNative(context.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(10000)
                .setMediaExtra("media_extra") //附加参数，可选
                .build();

        TTAdNative.RewardVideoAdListener rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("-----------------------onError:" + message);
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK's code and message are only logged; the script receives the
                        // fixed text "onError".
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadFailCallback && Ad.onAndroidLoadFailCallback(\"onError\")");
                    }
                });
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }
            // onRewardVideoAdLoad stores nothing. Only this cached callback stores the ad and
            // reports success, so the script hears of a load only once the video is cached. A
            // later cached ad replaces one that has not yet been shown.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                System.out.println("-----------------------onRewardVideoAdLoad:" + rewardVideoAd.toString());
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");

                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidLoadSuccessCallback && Ad.onAndroidLoadSuccessCallback()");
                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
                System.out.println("-----------------------onRewardVideoCached:");
            }
        };
        adNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    public static final void showVideoAd(final String codeId) {
        System.out.println("-----------------------showVideoAd: appId=" + appId + " codeId=" + codeId);
        // 广告尚未加载完成
        if (rewardVideoAd == null) {
            return;
        }
        // Each show sets its own listeners on the ad it shows.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // A new listener is created for each show, so this flag starts false for every shown
            // ad. Example: on a skip, onSkippedVideo sends a show failure and sets the flag, and
            // the following onAdClose returns early. The script therefore gets exactly one result.
            private boolean failed = false;

            @Override
            public void onAdShow() {
                System.out.println("-----------------------onAdShow:");
            }

            @Override
            public void onAdVideoBarClick() {
                System.out.println("-----------------------onAdVideoBarClick:");
            }

            // Closing the ad is reported to the script as show success, unless its video failed or
            // was skipped.
            @Override
            public void onAdClose() {
                System.out.println("-----------------------onAdClose:");
                if (failed) {
                    return;
                }
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\")");
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowSuccessCallback && Ad.onAndroidShowSuccessCallback()");
                    }
                });
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                System.out.println("-----------------------onVideoComplete:");
            }

            @Override
            public void onVideoError() {
                System.out.println("-----------------------onVideoError:");
                // Set before the failure is posted, so the close that follows the error sends no
                // success.
                failed = true;
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"onVideoError\")");
                    }
                });
            }

            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                System.out.println("-----------------------onRewardVerify:");
            }

            @Override
            public void onSkippedVideo() {
                System.out.println("-----------------------onSkippedVideo:");
                failed = true;
                context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("Ad.onAndroidShowFailCallback && Ad.onAndroidShowFailCallback(\"onSkippedVideo\")");
                    }
                });
            }
        });
        // Download progress is only logged and never reported to the script.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                System.out.println("-----------------------onIdle:");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadActive:");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadPaused:");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadFailed:");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                System.out.println("-----------------------onDownloadFinished:");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                System.out.println("-----------------------onInstalled:");
            }
        });
        rewardVideoAd.setShowDownLoadBar(true);

        // The ad is shown on the Android UI thread, while script callbacks go to the GL thread.
        // It is shown once: a later show waits for the next cached ad.
        final TTRewardVideoAd shownAd = rewardVideoAd;
        // Cleared on the calling thread before the UI-thread post, so a second show call made
        // right away finds null and returns. The runnable plays the ad through shownAd.
        rewardVideoAd = null;
        context.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      shownAd.showRewardVideoAd(context);
                                  }
                              });

    }

    /**
     * The cached ad in rewardVideoAd is left in place.
     */
    public static final void destroy() {
        // nothing to do
    }
}
