// Stand-in for the ByteDance (TT) ad SDK: the ad service is not rebuilt here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    void requestPermissionIfNecessary(Context context);

    TTAdNative createAdNative(Context context);
}
