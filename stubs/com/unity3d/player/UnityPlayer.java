/*
 * Stand-in for the Unity engine's player view, which can't be had here: a plain FrameLayout that
 * runs no game and writes each call the activity makes to the Android log, so a run shows what the
 * host and the game did.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    static final String TAG = "UnityPlayer";

    public UnityPlayer(Activity activity)
    {
        super(activity);
        Log.d(TAG, "command line: " + activity.getIntent().getStringExtra("unity"));
    }

    /** Stands for a message to a method of a game object; logged under its own tag. */
    public static void UnitySendMessage(String object, String method, String argument)
    {
        Log.d("UnitySendMessage", object + "." + method + "(" + argument + ")");
    }

    public void pause()
    {
        Log.d(TAG, "pause");
    }

    public void resume()
    {
        Log.d(TAG, "resume");
    }

    public void destroy()
    {
        Log.d(TAG, "destroy");
    }

    public void lowMemory()
    {
        Log.d(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig)
    {
        Log.d(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus)
    {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event)
    {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }
}
