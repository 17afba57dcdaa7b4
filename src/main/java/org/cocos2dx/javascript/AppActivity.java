/*
 * Main game activity that hooks the analytics and ad holders into the Android lifecycle: creation
 * starts Umeng and then the GDT, OneWay and TT ad holders with their ids, resume and pause are
 * forwarded to Umeng, and destruction releases the three ad holders.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    // Placeholders: replace each with the game's own app id from that ad network.
    private static final String GDT_APP_ID = "1000000000";
    private static final String ONEWAY_PUBLISH_ID = "oneway-publish-id";
    private static final String TT_APP_ID = "5000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each holder receives the activity only after super.onCreate has set it up.
        UmengHolder.init(this);
        GDTAdManagerHolder.init(this, GDT_APP_ID);
        OneWayAdManagerHolder.init(this, ONEWAY_PUBLISH_ID);
        TTAdManagerHolder.init(this, TT_APP_ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengHolder.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengHolder.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GDTAdManagerHolder.destroy();
        OneWayAdManagerHolder.destroy();
        TTAdManagerHolder.destroy();
    }
}
