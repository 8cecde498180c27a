/*
 * Tests build UnityPlayerActivity under Robolectric and judge it only by the Android log, where
 * the SDK classes and UnityPlayer each write under their own tag. launch() builds the activity and
 * then clears ShadowLog, so a test's assertions see only what the test itself caused. sent() and
 * injected() clear the log after reading it, so consecutive assertions count only new messages.
 * The ad tests call the listeners held in HwAdsInterface's public fields directly, to play the
 * network's callbacks in orders its show methods never produce.
 */
package com.hello.idlegymsports;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.hw.hwadssdk.HwAdsInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Builds UnityPlayerActivity from the manifest's launcher entry, with the stand-ins in stubs/ behind
 * it, and reads what it did from the Android log.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Set by launch(); lifecycleReachesThePlayer drives pause, resume, new intents and destroy
     * through it.
     */
    private ActivityController<UnityPlayerActivity> controller;

    private static Intent launchIntent()
    {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher entry; the first test asserts that it names
        // UnityPlayerActivity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Launches the activity, then clears the log so that a test sees only what follows. */
    private UnityPlayerActivity launch()
    {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, launchIntent()).setup();
        // setup() has already run create through resume, so the player, SDK and AdsMgr.Cached()
        // lines of launching are dropped here.
        ShadowLog.clear();
        return controller.get();
    }

    /** The messages logged under tag since the log was last cleared. */
    private static List<String> log(String tag)
    {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    /** The messages sent to the game since the log was last cleared; clears the log. */
    private static List<String> sent()
    {
        // UnityPlayer writes these as object.method(argument), so a message reads like
        // "AdsMgr.Cached()".
        List<String> messages = log("UnitySendMessage");
        ShadowLog.clear();
        return messages;
    }

    /** How many events reached the player since the log was last cleared; clears the log. */
    private static int injected()
    {
        int count = 0;
        // Other UnityPlayer lines, such as pause or the command line, don't match the prefix and
        // aren't counted.
        for (String message : log("UnityPlayer"))
            if (message.startsWith("injectEvent "))
                count++;
        ShadowLog.clear();
        return count;
    }

    @After public void resetConsent()
    {
        // consentFormOnlyWhenButtonEnabled turns this static off, so it is switched back on after
        // every test.
        HwAdsInterface.privacySettingsButtonEnabled = true;
    }

    @Test public void launchStartsPlayerAnalyticsAndAds()
    {
        Intent intent = launchIntent();
        assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The extra reaches UnityPlayer's constructor, which logs it as the first UnityPlayer
        // line, checked below.
        intent.putExtra("unity", "-force-gles");
        UnityPlayerActivity activity =
                Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player view must be the first child of the content view.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertEquals("-force-gles", activity.getIntent().getStringExtra("unity"));
        assertEquals("command line: -force-gles", log("UnityPlayer").get(0));
        assertEquals(asList("logEvent GameStart GameStart=1"), log("FirebaseAnalytics"));
        assertEquals(asList("initCrashReport YOUR_BUGLY_APP_ID debug:false"), log("CrashReport"));
        // The build is configured before initialisation, with the app's version; the line before
        // it is configureBuild, or its warning once an earlier launch has initialised.
        List<String> analytics = log("GameAnalytics");
        // Exactly two lines: configureBuild or its warning, then initialisation with the build it
        // holds.
        assertEquals(2, analytics.size());
        assertEquals("initializeWithGameKey YOUR_GAME_KEY build 1.91", analytics.get(1));
        assertEquals(asList("initSDK YOUR_HW_APP_ID no no"), log("HwAdsInterface"));
        // One message is expected after launching, when the rewarded ad loads as its listener is
        // set.
        assertEquals(asList("AdsMgr.Cached()"), sent());
    }

    @Test public void rewardedAdReportsItsOutcomeOnClose()
    {
        UnityPlayerActivity activity = launch();
        assertTrue(activity.IsReadyReward());
        activity.ShowReward("coins");
        // showReward plays Started, Completed and Closed, then loads again, so a success is
        // followed by a fresh Cached.
        assertEquals(asList("AdsMgr.RewardSuccess()", "AdsMgr.Cached()"), sent());

        // The network's part, played in other orders: a close before Completed, right after a
        // success, fails.
        HwAdsInterface.rewardedVideoListener.onRewardedVideoStarted();
        // Closed arrives with no Completed since the last success, so the reward fails.
        HwAdsInterface.rewardedVideoListener.onRewardedVideoClosed();
        assertEquals(asList("AdsMgr.RewardFail()"), sent());
        // A playback error fails at once and clears the flag that Completed set.
        HwAdsInterface.rewardedVideoListener.onRewardedVideoCompleted();
        HwAdsInterface.rewardedVideoListener.onRewardedVideoPlaybackError();
        HwAdsInterface.rewardedVideoListener.onRewardedVideoClosed();
        assertEquals(asList("AdsMgr.RewardFail()", "AdsMgr.RewardFail()"), sent());

        // Clearing the public field unloads the ad; IsReadyReward should follow isRewardLoad.
        HwAdsInterface.rewardLoaded = false;
        assertFalse(activity.IsReadyReward());
    }

    @Test public void interstitialSucceedsOnlyWhenShown()
    {
        UnityPlayerActivity activity = launch();
        assertTrue(activity.IsInterLoad());
        activity.ShowInter();
        // showInter calls Shown, then Dismissed(false), then loads again; only the success is
        // expected, with no Cached after it.
        assertEquals(asList("AdsMgr.InterSuccess()"), sent());

        // A dismissal with no Shown before it counts as a failure.
        HwAdsInterface.interstitialListener.onInterstitialDismissed(false);
        assertEquals(asList("AdsMgr.InterFail()"), sent());

        HwAdsInterface.interLoaded = false;
        assertFalse(activity.IsInterLoad());
    }

    @Test public void designEventsOnePerKey()
    {
        UnityPlayerActivity activity = launch();
        // Each key of the JSON object becomes one design event, Level:key:value, in the order the
        // keys are written.
        activity.TAEventPropertie("Level", "{\"stage\":\"3\", \"time\":\"20\"}");
        assertEquals(asList("design event Level:stage:3", "design event Level:time:20"),
                log("GameAnalytics"));
        ShadowLog.clear();

        activity.TAEventPropertie("Level", "{}");
        activity.TAEventPropertie("Level", "{\"stage\":");
        // Neither an empty object nor broken JSON sends a design event.
        assertEquals(emptyList(), log("GameAnalytics"));
        // Only the broken JSON logs the event name under this tag; the empty object logs nothing
        // there.
        assertEquals(asList("Level"), log("打点错误"));
    }

    @Test public void purchaseReachesTheSdkWithoutTokenInTheLog()
    {
        UnityPlayerActivity activity = launch();
        // The second argument is the token; USD is added on the way to the SDK's report.
        activity.HwAnalyticsPurchase("4.99", "secret-token", "gems_100", 1, "GPA.1234");
        assertEquals(asList("purchase HwPurchase num:4.99 USD id:gems_100 type:1 orderID:GPA.1234"),
                log("HwAdsInterface"));
        List<String> own = log("AdsMgr");
        assertEquals(1, own.size());
        assertTrue(own.get(0).startsWith("HwAnalyticsPurchase: num:4.99"));
        // The activity's own line may show the amount but must not carry the token.
        assertFalse(own.get(0).contains("secret-token"));
    }

    @Test public void consentFormOnlyWhenButtonEnabled()
    {
        UnityPlayerActivity activity = launch();
        activity.SecretOnClick();
        assertEquals(asList("consent form shown"), log("HwAdsInterface"));
        ShadowLog.clear();

        HwAdsInterface.privacySettingsButtonEnabled = false;
        // With the button off, presentCMPForm must not be called, so nothing is logged.
        activity.SecretOnClick();
        assertEquals(emptyList(), log("HwAdsInterface"));
    }

    @Test public void lifecycleReachesThePlayer()
    {
        UnityPlayerActivity activity = launch();
        controller.pause();
        controller.resume();
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Two lowMemory lines are expected for three calls, so only one of the two trim levels
        // reaches the player.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onWindowFocusChanged(false);
        assertEquals(asList("pause", "resume", "lowMemory", "lowMemory", "windowFocusChanged false"),
                log("UnityPlayer"));
        ShadowLog.clear();

        Configuration config = new Configuration();
        activity.onConfigurationChanged(config);
        assertEquals(asList("configurationChanged " + config), log("UnityPlayer"));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // newIntent should replace the activity's intent with the one delivered.
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());

        ShadowLog.clear();
        controller.pause().stop().destroy();
        // stop adds no player line; only pause and destroy reach the player.
        assertEquals(asList("pause", "destroy"), log("UnityPlayer"));
    }

    @Test public void inputReachesThePlayerOnce()
    {
        UnityPlayerActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // injected() clears the log, so each assertion counts only the event just dispatched: one
        // injection per key event, down, up or multiple.
        assertEquals(1, injected());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertEquals(1, injected());
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2));
        assertEquals(1, injected());

        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(touch);
        // The same touch event, passed once to each handler, is injected once per handler, two in
        // all.
        assertEquals(2, injected());
    }
}
