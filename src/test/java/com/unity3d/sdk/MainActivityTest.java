/*
 * Robolectric tests of MainActivity's calls from the game: each test starts a fresh activity,
 * makes calls, then reads the results from the log, where UnityPlayer, GameAnalytics and
 * SceneAdSdk write what they receive. Callbacks posted to the main looper fire only when a test
 * advances it with run or runOneTask, so every check comes after the wait its callback needs.
 */
package com.unity3d.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock and runs every task due by then; AdWorker closes an
     * ad 3 s after showing it, so run(5) passes that close while run(1) does not.
     */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns, in log order, the messages under tag that start with prefix, with the prefix cut
     * off: "SDKMgr OnWXLoginBack abc" with prefix "SDKMgr OnWXLoginBack " gives "abc".
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    private static List<String> messages(String method) {
        return logs("Unity", "SDKMgr " + method + " ");
    }

    /**
     * Child 0 is the view given to setContentView; ad overlays come after it.
     */
    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * initSDK runs first so there are params to show; the dialog's text must then list the app
     * name, version name and channel.
     */
    @Test
    public void debugPageShowsTheParamsThatTheApplicationBuilt() {
        activity.initSDK();
        activity.openDebugPage();
        String page = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(page, page.contains("app name: 水果点点消"));
        assertTrue(page, page.contains("version name: 1.0"));
        assertTrue(page, page.contains("channel: 1"));
    }

    /**
     * A natural install is the only answer DeviceActivateManagement gives; the device id must be
     * non-empty and the same on a second call.
     */
    @Test
    public void installFacts() {
        assertEquals("1", activity.getChannel());
        assertTrue(activity.isNatureChannel());
        String deviceId = activity.getDeviceId_2();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, activity.getDeviceId_2());
    }

    /**
     * Two requests before the looper runs must bring back one OnWXLoginBack carrying the current
     * user id; a later request brings a second one with a new id, as SceneAdSdk.createAccount
     * draws a random id each time.
     */
    @Test
    public void createAccountAnswersOncePerRequest() {
        activity.initSDK();
        assertNull(activity.getUserId_2());
        activity.createAccount();
        activity.createAccount();
        run(1);
        assertEquals(List.of(activity.getUserId_2()), messages("OnWXLoginBack"));
        activity.createAccount();
        run(1);
        List<String> ids = messages("OnWXLoginBack");
        assertEquals(2, ids.size());
        assertNotEquals(ids.get(0), ids.get(1));
    }

    @Test
    public void loginWXSendsTheAuthorization() throws Exception {
        activity.loginWX();
        run(1);
        assertTrue(new JSONObject(messages("OnWXAuthorizeBack").get(0)).getBoolean("success"));
    }

    /**
     * The empty GameAnalytics log also rules out the "not initialized" warning that
     * addProgressionEvent logs, so level events must not reach GameAnalytics at all before
     * initGAKey, even after initGA.
     */
    @Test
    public void levelEventsOnlyAfterInitGAKey() {
        activity.trackGALevel(3, 2);
        activity.initGA();
        activity.trackGALevel(3, 2);
        assertTrue(ShadowLog.getLogsForTag("GameAnalytics").isEmpty());
        activity.initGAKey("k", "s");
        // States 0, 1 and 2 for level 3 must give one Start, one Fail and one Complete for
        // "lvl_3", each with build "1.0".
        activity.trackGALevel(3, 0);
        activity.trackGALevel(3, 1);
        activity.trackGALevel(3, 2);
        assertEquals(List.of("lvl_3, build 1.0"), logs("GameAnalytics", "Start "));
        assertEquals(List.of("lvl_3, build 1.0"), logs("GameAnalytics", "Fail "));
        assertEquals(List.of("lvl_3, build 1.0"), logs("GameAnalytics", "Complete "));
    }

    /**
     * Three shows: one that plays through AdWorker's 3 s, one whose empty code id fails to load,
     * and one on a finishing activity, which AdWorker will not show; only the first may report a
     * reward.
     */
    @Test
    public void rewardVideoReportsRewardOrFailure() throws Exception {
        activity.showVideo("reward_1");
        run(5);
        JSONObject back = new JSONObject(messages("OnRewardVideoBack").get(0));
        assertTrue(back.getBoolean("result"));
        assertTrue(back.getBoolean("reward"));
        assertEquals("reward_1", back.getString("codeId"));
        activity.showVideo("");
        run(5);
        assertEquals("{\"result\":false}", messages("OnRewardVideoBack").get(1));
        activity.showVideo("reward_1");
        activity.finish();
        run(5);
        assertEquals("{\"result\":false}", messages("OnRewardVideoBack").get(2));
    }

    @Test
    public void fullScreenAndInterstitialReportTheirClose() {
        activity.showFullVideo("f_1");
        activity.showInter("i_1");
        run(5);
        assertEquals(List.of("1"), messages("OnFullScreenClose"));
        assertEquals(List.of(""), messages("OnInterAD_Close"));
    }

    @Test
    public void splashShowsClosesAndPreloadsTheNext() {
        activity.closeSplash();
        activity.showSplash("s_1");
        run(1);
        // Child 1 is the full-height splash frame over the content view, holding the one ad view
        // AdWorker adds to its banner container.
        FrameLayout splash = (FrameLayout) content().getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        run(5);
        assertEquals(2, messages("OnSplash_Close").size());
        // After the close a new, invisible frame is loaded ahead for the next splash.
        assertEquals(2, content().getChildCount());
        FrameLayout next = (FrameLayout) content().getChildAt(1);
        assertNotEquals(splash, next);
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Showing the same position uses that frame, which turns visible with its ad inside at
        // once, before the looper runs.
        activity.showSplash("s_1");
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(1, next.getChildCount());
        run(5);
        activity.showSplash("");
        run(5);
        assertEquals(4, messages("OnSplash_Close").size());
        assertEquals(1, content().getChildCount());
        // a failed load closes once and does not preload again
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Ten single tasks bound the run even if the failed preload kept posting work; the close
        // count must still rise by just one.
        activity.preSplash("s_1");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(5, messages("OnSplash_Close").size());
    }

    /**
     * AdWorker posts the show from the layout listener of its 300 by 250 dp view, which one second
     * of looper time covers.
     */
    private List<String> showFeed() {
        // utilcodex keeps the Application of the first test that used it; a process has just one
        Utils.init(activity.getApplication());
        activity.showFeed("feed_1");
        run(1);
        return messages("OnFeedAD_Show");
    }

    @Test
    public void feedReportsItsShareAndCloses() {
        // a 250 dp ad on a 470 dp screen at 1 px per dp: (250 - 0.3 * 470) / 470
        assertEquals(List.of("" + (250 - 141) / 470f), showFeed());
        assertEquals(1f, content().getChildAt(1).getScaleX(), 0f);
        activity.closeFeed();
        assertEquals(1, content().getChildCount());
    }

    @Test
    @Config(qualifiers = "w600dp-h260dp")
    public void feedOverSixTenthsIsHalved() {
        assertEquals(List.of("0.6"), showFeed());
        assertEquals(0.5f, content().getChildAt(1).getScaleX(), 0f);
    }

    @Test
    @Config(qualifiers = "w200dp-h470dp")
    public void feedOnNarrowScreenSendsNothing() {
        assertTrue(showFeed().isEmpty());
    }

    @Test
    public void trackingSendsEventsWithParsedProperties() throws Exception {
        Map<String, String> strings = new LinkedHashMap<>(Map.of("a", "b", "n", "s"));
        activity.trackEventArray("e", strings, Map.of("c", "1", "n", "2"), Map.of("d", "1.5"));
        activity.trackEventArray("bad", strings, Map.of("c", "x"), null);
        activity.track("t");
        activity.track2("t2", "k", "v");
        activity.trackProfile("p", "q");
        JSONObject sent = new JSONObject(logs("SceneAdSdk", "track e ").get(0));
        assertEquals("b", sent.getString("a"));
        assertEquals(1, sent.get("c"));
        assertEquals(2, sent.get("n"));
        assertEquals(1.5, sent.getDouble("d"), 0);
        assertTrue(logs("SceneAdSdk", "track bad").isEmpty());
        assertEquals(List.of("{}"), logs("SceneAdSdk", "track t "));
        assertEquals(List.of("{\"k\":\"v\"}"), logs("SceneAdSdk", "track t2 "));
        assertEquals(List.of("{\"p\":\"q\"}"), logs("SceneAdSdk", "profileSet "));
    }

    @Test
    public void notificationIsOneOngoingUntilCleared() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        activity.AndroidNotification();
        activity.AndroidNotification();
        StatusBarNotification[] shown = manager.getActiveNotifications();
        assertEquals(1, shown.length);
        assertEquals(1, shown[0].getId());
        assertTrue(shown[0].isOngoing());
        Notification notification = shown[0].getNotification();
        assertEquals("有红包待领取", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("领取水果点点消红包，点击查看", notification.extras.getString(Notification.EXTRA_TEXT));
        activity.ClearShowing();
        assertEquals(0, manager.getActiveNotifications().length);
    }
}
