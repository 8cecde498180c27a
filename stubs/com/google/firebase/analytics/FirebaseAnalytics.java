/*
 * Stand-in for Firebase Analytics, which can't be had here: it sends nothing and writes each event
 * with its parameters to the Android log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params)
    {
        StringBuilder text = new StringBuilder("logEvent " + name);
        for (String key : params.keySet())
            text.append(" ").append(key).append("=").append(params.get(key));
        Log.d(TAG, text.toString());
    }
}
