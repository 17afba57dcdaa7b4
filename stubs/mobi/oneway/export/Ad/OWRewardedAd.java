// Stand-in for the OneWay ad SDK: the ad service is not rebuilt here. Loading and playing happen
// at once on the calling thread.
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private final String placementId;
    private final OWRewardedAdListener listener;
    private boolean ready = false;

    public OWRewardedAd(Activity activity, String placementId, OWRewardedAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onSdkError(OnewaySdkError.LOAD_ERROR, "empty placementId");
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        return ready;
    }

    // A played ad is no longer ready.
    public void show(Activity activity) {
        ready = false;
        listener.onAdShow(placementId);
        listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
        listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
    }

    public void destory() {
        ready = false;
    }
}
