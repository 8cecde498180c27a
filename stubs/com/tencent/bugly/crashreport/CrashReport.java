/*
 * Stand-in for Bugly's crash reporter, which can't be used here: it reports nothing and writes its
 * start to the Android log.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug)
    {
        Log.d("CrashReport", "initCrashReport " + appId + " debug:" + debug);
    }
}
