/*
 * Forwards analytics and crash-log calls to an analytics SDK through static methods. Each call is
 * wrapped so that any exception is printed and swallowed instead of reaching the caller. init
 * stores the activity, which config and sendEvent pass as the SDK context. Until init runs, null
 * is passed in its place, so init has to come first. onResume and onPause take their context as a
 * parameter instead of using the stored activity.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;

public class UmengHolder {
    /**
     * Read by config and the sendEvent overloads. In onResume and onPause the parameter named
     * context shadows this field.
     */
    private static AppActivity context = null;

    public static final void init(AppActivity _context) {
        context = _context;
    }


    public static final void config(String appKey, String channel) {
        try {
            // SDK logging is turned on unconditionally, before initialisation.
            UMConfigure.setLogEnabled(true);
            UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void loginUser(String userId, String sourceType) {
        try {
            // The SDK receives the source type first and the user id second, the reverse of this
            // method's parameter order.
            MobclickAgent.onProfileSignIn(sourceType, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void logoutUser() {
        try {
            MobclickAgent.onProfileSignOff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes up to four key/value pairs. A pair is dropped when its key is null or empty, but a
     * null value is still stored. A repeated key overwrites the earlier value. Example: key1
     * "level", key2 "", key3 null gives the map {level=value1}. If every key is empty, the event
     * is sent with an empty map.
     */
    public static final void sendEvent(String eventId, String key1, String value1, String key2, String value2, String key3, String value3, String key4, String value4) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            if (key1 != null && !key1.equals("")) {
                map.put(key1, value1);
            }
            if (key2 != null && !key2.equals("")) {
                map.put(key2, value2);
            }
            if (key3 != null && !key3.equals("")) {
                map.put(key3, value3);
            }
            if (key4 != null && !key4.equals("")) {
                map.put(key4, value4);
            }
            MobclickAgent.onEvent(context, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the event with a single label string instead of a map.
     */
    public static final void sendEvent(String eventId, String label) {
        try {
            MobclickAgent.onEvent(context, eventId, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void sendEvent(final String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onPageStart(String pageName) {
        try {
            MobclickAgent.onPageStart(pageName);
        } catch (Exception e)  {
            e.printStackTrace();
        }
    }

    public static final void onPageEnd(String pageName) {
        try {
            MobclickAgent.onPageEnd(pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the content and type to the crash SDK's custom log; a failure is printed and ignored.
     */
    public static final void log(String content, String type) {
        try {
            UMCrash.generateCustomLog(content, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the context passed in, not the activity stored by init.
     */
    public static final void onResume(Context context) {
        try {
            MobclickAgent.onResume(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onPause(Context context) {
        try {
            MobclickAgent.onPause(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
