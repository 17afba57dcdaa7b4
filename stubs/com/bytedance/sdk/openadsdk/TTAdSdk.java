// Stand-in for the ByteDance (TT) ad SDK: the ad service is not rebuilt here. Loading and playing
// happen at once on the calling thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager = null;

    /**
     * The context and config are ignored and success is always reported, so InitCallback.fail,
     * which the SDK can call, never runs in this stub.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        adManager = new AdManager();
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static class AdManager implements TTAdManager, TTAdNative {
        @Override
        public void requestPermissionIfNecessary(Context context) {
            // Nothing to ask for here: this stand-in reads no device data.
        }

        @Override
        public TTAdNative createAdNative(Context context) {
            return this;
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                listener.onError(40006, "empty codeId");
                return;
            }
            RewardVideoAd ad = new RewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }
    }

    private static class RewardVideoAd implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;
        private TTAppDownloadListener downloadListener;
        private boolean showDownLoadBar;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            downloadListener = listener;
        }

        @Override
        public void setShowDownLoadBar(boolean show) {
            showDownLoadBar = show;
        }

        // No reward amount or name is set on the slot, so none is given.
        @Override
        public void showRewardVideoAd(Activity activity) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
            listener.onAdClose();
        }
    }
}
