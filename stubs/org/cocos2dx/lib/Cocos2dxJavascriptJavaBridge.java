// Stand-in for the cocos2d-x engine's script bridge: there is no script engine here, so the
// script text is logged where a run and a test can read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
