// Stand-in for Tencent's GDT ad SDK: the ad service is not rebuilt here.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();
    private Context context;
    private String appId;

    public static GDTADManager getInstance() {
        return instance;
    }

    /**
     * Always true here; the SDK's result tells whether init worked.
     */
    public boolean initWith(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        return true;
    }
}
