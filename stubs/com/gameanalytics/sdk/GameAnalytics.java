/*
 * Stand-in for GameAnalytics, which can't be had here: it sends nothing and writes each call to the
 * Android log, the secret key left out. As in the real SDK, the build has to be configured before
 * initialisation; a later configureBuild is ignored.
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    static final String TAG = "GameAnalytics";
    static boolean initialized;
    static String build;

    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey)
    {
        initialized = true;
        Log.d(TAG, "initializeWithGameKey " + gameKey + " build " + build);
    }

    public static void configureBuild(String build)
    {
        if (initialized) {
            Log.w(TAG, "configureBuild " + build + " ignored: already initialised");
            return;
        }
        GameAnalytics.build = build;
        Log.d(TAG, "configureBuild " + build);
    }

    public static void addDesignEventWithEventId(String eventId)
    {
        Log.d(TAG, "design event " + eventId);
    }
}
