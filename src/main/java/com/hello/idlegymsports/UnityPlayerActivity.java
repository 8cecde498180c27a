/*
 * Hosts the Unity game view in a full-screen Android activity, passes lifecycle, memory, focus and
 * input events to the UnityPlayer, and links the game to ads and analytics. onCreate builds the
 * player first, then starts Firebase, CrashReport, GameAnalytics and HwAdsInterface and registers
 * the ad listeners. Those listeners report results back to the game by sending messages to the
 * "AdsMgr" object. The public capitalised methods are entry points the game calls to show ads,
 * check readiness, log events and report purchases. The isReward and isInter fields carry an ad's
 * outcome from one listener callback to its close callback.
 */
package com.hello.idlegymsports;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.gameanalytics.sdk.GameAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hw.hwadssdk.HwAdsInterface;
import com.hw.hwadssdk.HwAdsInterstitialListener;
import com.hw.hwadssdk.HwAdsRewardVideoListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import org.json.JSONObject;


public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    protected UnityPlayer mUnityPlayer;
    String TAG = "AdsMgr";
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Each flag is set by one callback and read by the close or dismiss callback of the same ad
     * type, then reset to false there, so every new ad starts from false.
     */
    boolean isReward,isInter;
    @Override protected void onCreate(Bundle savedInstanceState)
    {

        // The window feature has to be requested before any content is set, which happens a few
        // lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // The "unity" extra goes through the overridable hook and is written back before the
        // UnityPlayer is built, so a subclass can change the arguments without touching onCreate.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Sends one "GameStart" event each time the activity is created, with a single parameter
        // named after the event and set to "1".
        Bundle bundle = new Bundle();
        String eventName="GameStart";
        bundle.putString(eventName, "1");
        mFirebaseAnalytics.logEvent(eventName, bundle);
        Log.d("LogTest", "onCreate: "+eventName);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        GameAnalytics.configureBuild(BuildConfig.VERSION_NAME);
        GameAnalytics.initializeWithGameKey(this, "YOUR_GAME_KEY", "YOUR_SECRET_KEY");

        HwAdsInterface.initSDK(this, "YOUR_HW_APP_ID", "YOUR_HW_APP_KEY", "no", "no");

        // The rewarded outcome depends on callback order: Completed sets isReward, and Closed then
        // sends RewardSuccess or RewardFail from it. For example, if the user closes the video
        // before Completed fires, the flag is still false and the game gets RewardFail.
        HwAdsInterface.setHwAdsRewardedVideoListener(new HwAdsRewardVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess() {
                // Only a successful load is reported to the game ("Cached"); a load failure is
                // only logged.
                UnityPlayer.UnitySendMessage(
                        "AdsMgr",
                        "Cached", "");
                Log.d(TAG, "激励加载成功");
            }

            @Override
            public void onRewardedVideoLoadFailure() {
                Log.d(TAG, "激励加载失败");
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoPlaybackError() {
                // A playback error reports failure at once and clears the flag, so a later close
                // in the same run also reads false.
                UnityPlayer.UnitySendMessage(
                        "AdsMgr",
                        "RewardFail", "");
                isReward = false;
                Log.d(TAG, "激励播放失败");
            }

            @Override
            public void onRewardedVideoClosed() {
                if (isReward) {
                    UnityPlayer.UnitySendMessage(
                            "AdsMgr",
                            "RewardSuccess", "");
                } else {
                    UnityPlayer.UnitySendMessage(
                            "AdsMgr",
                            "RewardFail", "");
                }
                isReward = false;
                Log.d(TAG, "激励关闭");
            }

            @Override
            public void onRewardedVideoCompleted() {
                isReward = true;
                Log.d(TAG, "激励可以发放奖励");
            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });


        // Load results are only logged here. Shown sets isInter, and Dismissed turns it into
        // InterSuccess or InterFail before clearing it.
        HwAdsInterface.setHwAdsInterstitialListener(new HwAdsInterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
                Log.i(TAG, "onInter loaded ");

            }

            @Override
            public void onInterstitialFailed() {
                Log.i(TAG, "onInter load fail ");
            }

            @Override
            public void onInterstitialShown() {
                Log.i(TAG, "onInter show ");
                isInter = true;
            }

            @Override
            public void onInterstitialDismissed(boolean isFacebookInter) {
                Log.i(TAG, "onInter FacebookInter " + isFacebookInter);

                if (isInter) {
                    UnityPlayer.UnitySendMessage(
                            "AdsMgr",
                            "InterSuccess", "");
                } else {
                    UnityPlayer.UnitySendMessage(
                            "AdsMgr",
                            "InterFail", "");
                }
                isInter = false;
            }

            @Override
            public void onInterstitialClicked() {

            }


        });
    }


    /**
     * Returns nothing; the result arrives later through the rewarded listener as a message to
     * "AdsMgr".
     */
    public  void ShowReward(String type){
        HwAdsInterface.showReward(type);
    }
    /**
     * Lets the game poll readiness before calling ShowReward.
     */
    public  boolean IsReadyReward(){
       return HwAdsInterface.isRewardLoad();
    }
    public  void ShowInter(){
        HwAdsInterface.showInter();
    }
    public  boolean IsInterLoad(){
        return HwAdsInterface.isInterLoad();
    }
    /**
     * Parses Data as a JSON object and sends one GameAnalytics design event per key, with the id
     * built as name:key:value. For example, name "Level" with Data {"stage":"3"} sends
     * "Level:stage:3". An empty object sends nothing. Malformed JSON, or any other exception, is
     * caught and logged with the name, and events sent before the failure stay sent.
     */
    public  void TAEventPropertie(String name, String Data)
    {
        try {
            Log.d(TAG, "TAEventPropertie" + name);
            JSONObject o = new JSONObject(Data);
            if (o.length() > 0) {
                Iterator<String> keys = o.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = o.getString(key);
                    if (name != null && key != null && value != null) {
                        String eventId = name+":" + key + ":" + value;
                        if (eventId != null) {
                            GameAnalytics.addDesignEventWithEventId(eventId);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            Log.i("打点错误", name);
        }
    }
   public  void HwAnalyticsPurchase(String num,String token,String productId,int type,String orderId){
        // The purchase token stays out of the log
        Log.d(TAG, "HwAnalyticsPurchase: num:"+num+
                ",id:"+productId+
                ",type:"+type+
                ",orderID:"+orderId);
        // The currency is always "USD" and the event name is always "HwPurchase"; num, token,
        // productId, type and orderId are passed through unchanged.
        HwAdsInterface.HwAnalyticsPurchaseSecondVerify("HwPurchase",num,"USD", token, productId,type,orderId,"");
    }


    @Override protected void onNewIntent(Intent intent)
    {
        // Only replaces the stored intent, so later getIntent calls return the newest one; nothing
        // else is done with it here.
        setIntent(intent);
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The player is torn down before the activity's own teardown.
        mUnityPlayer.destroy();

        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();

        mUnityPlayer.pause();
    }


    @Override protected void onResume()
    {
        super.onResume();

        mUnityPlayer.resume();



    }

    @Override protected void onStart()
    {
        super.onStart();


    }

    @Override protected void onStop()
    {
        super.onStop();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical level reaches the player; other levels go only to the base
        // class.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE key events are injected here. All other key events take the normal
        // dispatch path, which reaches onKeyDown or onKeyUp below, and those inject them. Each key
        // event therefore reaches the player through exactly one route.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)   {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)     {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
    }

    /**
     * Returns the arguments unchanged; subclasses can override it to rewrite them before the
     * player starts.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
    public void HWEventAdjust(String event,String adType,String countryCode,String networkName,String placementName) {
    }
    public boolean isPrivacySettingsButton(){
      return   HwAdsInterface.isPrivacySettingsButtonEnabled();
    }

    /**
     * Opens the consent form only when HwAdsInterface reports that the privacy settings button is
     * enabled; otherwise the click does nothing.
     */
    public void SecretOnClick(){
        if(isPrivacySettingsButton()){
            HwAdsInterface .presentCMPForm();
        }
    }
}
