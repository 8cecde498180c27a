/*
 * Stand-in for the Unity engine's player lifecycle callbacks, which can't be had here. Only the two
 * callbacks the activity implements.
 */
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
