/*
 * Stand-in for GameAnalytics, which can't be had here: it sends nothing and writes each call to the
 * Android log, the secret key left out.
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    static final String TAG = "GameAnalytics";

    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey)
    {
        Log.d(TAG, "initializeWithGameKey " + gameKey);
    }

    public static void configureBuild(String build)
    {
        Log.d(TAG, "configureBuild " + build);
    }

    public static void addDesignEventWithEventId(String eventId)
    {
        Log.d(TAG, "design event " + eventId);
    }
}
