/*
 * Robolectric tests that drive MainActivity against the stub SDKs and judge it only by what
 * reaches the log, which ShadowLog captures. Each test gets a fresh activity from launch, with
 * ANDROID_ID set to "device-1"; expected event strings carry that as UID. Time is moved by hand on
 * the main looper through idle, so an assertion made before an idle checks work that has not yet
 * run. logs and count flatten the captured log into one text and count matches in it.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.yd.sdk.mi.FormProxy;
import com.yd.sdk.mi.ProxyBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String EVENT = "YDEventTracker LevelStart {";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // This must run before setup, because launch already sends GameStep events whose UID comes
        // from this id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // setup() takes the activity through create, start and resume, so the launch-time steps
        // and one Umeng onResume are already logged when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idle(0) runs
     * only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String logs() {
        StringBuilder out = new StringBuilder();
        // Each entry becomes "tag: msg" plus a newline, so a test can match two consecutive
        // entries as one substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            out.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return out.toString();
    }

    private static int count(String text) {
        // split takes a regular expression, so text must not contain metacharacters. The limit -1
        // keeps trailing empty pieces, so a match at the very end still counts. For example, "a:
        // x\nb: x\n" split on "x" gives 3 pieces, which is 2 matches.
        return logs().split(text, -1).length - 1;
    }

    @Test
    public void launchSendsStepsThenLogsInAndStartsTheAdSdk() {
        assertTrue(logs().contains("YDEventTracker GameStep {UID=device-1, eventId=GameStep, step=10001, ChannelId=xiaomi}"));
        assertTrue(logs().contains("step=10005"));
        // Ad SDK init is expected to wait: none is seen right after launch, and one is seen after
        // 2000 ms.
        assertEquals(0, count("MiAd: init"));
        idle(2000);
        assertTrue(logs().contains("MiAd: init appId=2882303761520000000 appName=Game"));
        // Two successes are expected, since BusinessAd.init passes the same listener to both
        // applicationInit and initSDK.
        assertEquals(2, count("BusinessAd init success"));
    }

    @Test
    public void loginRetriesOnFailureAndOnlyWaitsWhileInProgress() {
        // After the code -18006, the test expects exactly one login and no ad init, so this answer
        // must not start a retry.
        MiCommplatform.getInstance().answerNextLogins(-18006);
        idle(2000);
        assertEquals(1, count("login answers"));
        assertEquals(0, count("MiAd: init"));
        // The new login answers -1, then -2, then the default 0. That makes 1 + 3 = 4 logins in
        // all, and only the final success starts the ad SDK once.
        MiCommplatform.getInstance().answerNextLogins(-1, -2);
        new FormProxy().initSDK(activity, null);
        idle(2000);
        assertEquals(4, count("login answers"));
        assertEquals(1, count("MiAd: init"));
    }

    @Test
    public void eventsReachUmengTalkingDataAndTheTracker() {
        // The "x" UID in the JSON is expected to be replaced by the device id, with ChannelId
        // added. idle(0) is needed because the calls are posted.
        activity.SendAdEvent("{\"eventId\":\"LevelStart\",\"level\":3,\"UID\":\"x\"}");
        idle(0);
        String values = "{eventId=LevelStart, UID=device-1, level=3, ChannelId=xiaomi}";
        assertTrue(logs().contains("Umeng onEventObject LevelStart " + values));
        assertTrue(logs().contains("TalkingData: onEvent LevelStart 0.0 " + values));
        assertTrue(logs().contains("YDEventTracker LevelStart " + values));
        // GameStep is checked with no idle, so it must be logged synchronously.
        activity.SendGameStep(20001);
        assertTrue(logs().contains("YDEventTracker GameStep {UID=device-1, eventId=GameStep, step=20001, ChannelId=xiaomi}"));
    }

    @Test
    public void badJsonOrNoEventIdSendsNothing() {
        // This baseline covers the events launch already sent. "onEvent" also matches
        // "onEventObject", and it stays consistent because the same count is taken after the
        // calls.
        int sent = count("onEvent") + count("YDEventTracker ");
        activity.SendAdEvent("{\"eventId\":");
        activity.SendAdEvent("{\"level\":3}");
        idle(0);
        // Malformed JSON and JSON without an eventId each log the error once.
        assertEquals(2, count("数据上报异常"));
        assertEquals(sent, count("onEvent") + count("YDEventTracker "));
    }

    @Test
    public void crashLogsReachBugly() {
        activity.SendBuglyLog("Level", "started");
        activity.SendBuglyExceptionLog("boom");
        // Bugly calls are posted: nothing is logged until the looper runs.
        assertEquals(0, count("Bugly "));
        idle(0);
        assertTrue(logs().contains("Bugly log Level started"));
        assertTrue(logs().contains("Bugly exception boom"));
    }

    @Test
    public void channelIdComesFromThePlacements() {
        assertEquals("xiaomi", activity.GetChannelId());
    }

    @Test
    public void sessionGoesToUmeng() {
        // With setup's resume and this one, that makes 2 resumes against 1 pause.
        controller.pause().resume();
        assertEquals(1, count("Umeng onPause"));
        assertEquals(2, count("Umeng onResume"));
        activity.GameQuit();
        idle(0);
        activity.onBackPressed();
        // GameQuit and the back press each report one kill, for 2.
        assertEquals(2, count("Umeng onKillProcess"));
    }

    @Test
    public void bannerShowsTenSecondsLaterAtTheBottomAndHides() {
        activity.callJava("showBanner", "");
        idle(0);
        assertTrue(logs().contains("YDEventTracker ShowBanner {"));
        // The banner shows exactly 10000 ms after the request: it is absent at 9999 and present 1
        // ms later.
        idle(9999);
        assertEquals(0, count("banner展示"));
        idle(1);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the last child added to the content view.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        // 580 × 70 dp converted with the display density.
        assertEquals(Math.round(580 * density), params.width);
        assertEquals(Math.round(70 * density), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
        activity.callJava("HideBanner", "");
        idle(0);
        assertEquals(0, container.getChildCount());
        // Hiding removes the placeholder and detaches the container itself.
        assertNull(container.getParent());
    }

    @Test
    public void bannerRefreshKeepsOnePendingAndHidingDropsIt() {
        ProxyBanner banner = new ProxyBanner();
        banner.initBanner(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // Two show calls and 60 s are expected to give three shows but only one added view. After
        // hideBanner, 120 s gives no further shows and the view count returns to the baseline.
        banner.showBanner();
        banner.showBanner();
        idle(60000);
        assertEquals(3, count("banner展示"));
        assertEquals(views + 1, content.getChildCount());
        banner.hideBanner();
        idle(120000);
        assertEquals(3, count("banner展示"));
        assertEquals(views, content.getChildCount());
    }

    @Test
    public void rewardedVideoLoadsShowsAndIsUsedUp() {
        // Showing before any load answers AdFail.
        activity.callJava("ShowRewardVideoAd", "");
        idle(0);
        assertTrue(logs().contains("HandleShowReawrdResult AdFail"));
        activity.callJava("LoadRewardAd", "");
        idle(0);
        assertTrue(activity.CallJavaDirect("IsAdRewardReady"));
        activity.ShowRewardVideoAd("");
        // Called directly rather than through callJava, the show logs AdShow and then AdSuccess
        // synchronously, as consecutive entries.
        assertTrue(logs().contains("HandleShowReawrdResult AdShow\nUnity: UnitySendMessage GameSDK HandleShowReawrdResult AdSuccess\n"));
        // A show uses up the loaded ad.
        assertFalse(activity.CallJavaDirect("IsAdRewardReady"));
    }

    @Test
    public void fullScreenAndInterstitialShow() {
        activity.callJava("LoadFullScreenAd", "");
        idle(0);
        assertTrue(activity.CallJavaDirect("IsFullScreenReady"));
        activity.callJava("ShowFullScreen", "");
        // Interstitial needs no load, because BusinessAd.showInsert always passes ready as true.
        activity.callJava("ShowInsert", "");
        idle(0);
        assertTrue(logs().contains("full video ad shown\nydgame: BusinessAd insert ad shown"));
        assertFalse(activity.CallJavaDirect("IsFullScreenReady"));
    }

    @Test
    public void unknownMessagesDoNothing() {
        // An unknown message must add no log entry at all, and CallJavaDirect must answer false
        // for it.
        int before = ShadowLog.getLogs().size();
        activity.callJava("Unknown", "");
        idle(0);
        assertEquals(before, ShadowLog.getLogs().size());
        assertFalse(activity.CallJavaDirect("Unknown"));
    }

    @Test
    public void backKeyAsksBeforeEndingTheProcess() {
        // Back opens BusinessAd's exit dialog. The negative button must neither kill the process
        // nor finish the activity, and the positive one kills it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
