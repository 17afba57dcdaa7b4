// Stand-in for Tencent's GDT ad SDK: the ad service is not rebuilt here. Loading and playing
// happen at once on the calling thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean shown = false;

    /**
     * volumeOn is ignored in this stub, while the SDK uses it to set whether the video plays with
     * sound.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    // The network's placement ids are digits.
    public void loadAD() {
        if (posId == null || !posId.matches("[0-9]+")) {
            listener.onError(new AdError(4001, "invalid posId \"" + posId + "\""));
            return;
        }
        listener.onADLoad();
        listener.onVideoCached();
    }

    public void showAD() {
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
        shown = true;
    }

    public boolean hasShown() {
        return shown;
    }
}
