// Stand-in for the OneWay ad SDK: the ad service is not rebuilt here.
package mobi.oneway.export.Ad;

import android.app.Activity;

public class OnewaySdk {
    private static Activity activity;
    private static String publishId;
    private static boolean debugMode;

    /**
     * Only stores these; the SDK's configure initialises it.
     */
    public static void configure(Activity activity, String publishId) {
        OnewaySdk.activity = activity;
        OnewaySdk.publishId = publishId;
    }

    public static void setDebugMode(boolean debugMode) {
        OnewaySdk.debugMode = debugMode;
    }
}
