/*
 * Bridges a Unity game to native Android services: ads, crash reporting, GameAnalytics, event
 * tracking, WeChat login and a local notification. Unity calls the public methods by name, and
 * results come back through UnityPlayer.UnitySendMessage to the "SDKMgr" object under fixed method
 * names such as OnRewardVideoBack, OnSplash_Close and OnWXLoginBack. Each ad kind keeps one
 * AdWorker field. A show call destroys the previous worker, builds a new one whose listener shows
 * the ad once it loads, and then calls load. Splash and feed ads also keep a FrameLayout that is
 * added to the content root on the UI thread and removed on close. initSDK must run before any ad
 * or tracking call, because it initialises the scene ad SDK with the parameters cached by
 * MainApplication.
 */
package com.unity3d.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xmiles.sceneadsdk.adcore.ad.data.AdInfo;
import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.adcore.core.AdWorker;
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.sceneadsdk.base.beans.wx.IWxCallback;
import com.xmiles.sceneadsdk.base.beans.wx.WxLoginResult;
import com.xmiles.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;
import com.xmiles.sceneadsdk.deviceActivate.DeviceActivateManagement;
import com.xmiles.sceneadsdk.deviceActivate.operation.AppOperationStatusCallBack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Guards createAccount so the SDK account call runs only once. The WeChat login callback
     * clears it, which lets a later createAccount call run again.
     */
    private boolean isCreateSDKAccount;

    /**
     * While false, JSON dumps of login and authorization results are not logged. The log line for
     * a null login result is written either way.
     */
    private boolean isLog = false;

    private FrameLayout mSplashFrameLayout;
    private AdWorker mSplashAdWorker;

    private FrameLayout mFeedFrameLayout;
    private AdWorker mFeedAdWorker;

    private AdWorker mInteractionAdWorker;
    private AdWorker mFullVideoAdWorker;
    private AdWorker mRewardVideoAdWorker;

    /**
     * Set only by initGAKey, so calling initGA alone leaves trackGALevel dropping every event.
     */
    private boolean isInitGA;
    /**
     * While true, a loaded splash stays hidden. The next showSplash_onCreateComplete call that
     * finds an existing worker clears it.
     */
    private boolean isPreSplash;
    /**
     * Last requested splash ID. closeSplash preloads it again while it is non-empty, and a load
     * failure empties it.
     */
    public String splashID = "";

    /**
     * Static handle that the UI-thread runnables use to find the content root, so splash and feed
     * calls need onCreate to have run first.
     */
    public static MainActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that later calls from Unity and the posted runnables see
        // this instance.
        mActivity = this;
        // Crash reporting starts in onCreate, ahead of initSDK, so failures during SDK setup are
        // reported too.
        initBugly();
    }

    public void initSDK() {
        initSceneSdk();
    }

    public boolean isNatureChannel() {
        return DeviceActivateManagement.getInstance().isNatureChannel();
    }

    public String getChannel() {
        return MainApplication.getChannel();
    }

    public String getDeviceId_2() {
        return SceneAdSdk.getDeviceId(this);
    }

    public String getUserId_2() {
        return SceneAdSdk.getUserId();
    }

    public void createAccount() {
        // A second call is ignored until loginCallback resets the flag.
        if (!isCreateSDKAccount) {
            isCreateSDKAccount = true;
            SceneAdSdk.createAccount();
        }
    }

    public void openDebugPage() {
        SceneAdSdk.openDebugPage(this);
    }

    public void initBugly() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public void initGA() {
        GameAnalytics.setEnabledErrorReporting(true);
        GameAnalytics.configureBuild(DeviceUtils.getVersionName(getApplicationContext()));
        GameAnalytics.initialize(this, "YOUR_GA_GAME_KEY", "YOUR_GA_SECRET_KEY");
    }

    /**
     * Only this path sets isInitGA, so level events are sent only after keys have been passed in
     * from the game.
     */
    public void initGAKey(String gamekey, String secretkey) {
        isInitGA = true;
        GameAnalytics.setEnabledErrorReporting(true);
        GameAnalytics.configureBuild(DeviceUtils.getVersionName(getApplicationContext()));
        GameAnalytics.initialize(this, gamekey, secretkey);
    }

    /**
     * Maps status to a progression event named "lvl_" + level: 0 sends Start, 1 sends Fail, and
     * any other value sends Complete. For example, level 3 with status 2 sends Complete "lvl_3".
     * Nothing is sent before initGAKey.
     */
    public void trackGALevel(int level, int status) {
        if (!isInitGA)
            return;
        if (status != 0) {
            if (status == 1) {
                GameAnalytics.addProgressionEvent(GAProgressionStatus.Fail, "lvl_" + level);
            } else {
                GameAnalytics.addProgressionEvent(GAProgressionStatus.Complete, "lvl_" + level);
            }
        } else {
            GameAnalytics.addProgressionEvent(GAProgressionStatus.Start, "lvl_" + level);
        }
    }

    private void initSceneSdk() {
        // The web authorize listener is registered before init, then the SDK is initialised with
        // the cached parameters, the usability check is started and ads are preloaded.
        setWebAuthorize();
        SceneAdSdk.init(getApplication(), MainApplication.getSceneAdParams(getApplication()));
        // Both callbacks are empty, so the result of this check changes nothing in this class.
        SceneAdSdk.checkAppUnusable(this, new AppOperationStatusCallBack() {
            @Override
            public void appOperationStatus(boolean isNormal) {
                // 返回是否是正常 App
            }

            @Override
            public void revertUsable() {
                // 返回是否可用
            }
        });
        SceneAdSdk.preLoadAd();
    }

    /**
     * Each call discards any previous full-screen worker and starts a new load. Unity hears back
     * only when the ad closes, with "1". A failed load sends nothing.
     */
    public void showFullVideo(String splash_duanju) {
        if (mFullVideoAdWorker != null)
            mFullVideoAdWorker.destroy();
        mFullVideoAdWorker = null;
        if (null == mFullVideoAdWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(splash_duanju);
            mFullVideoAdWorker = new AdWorker(this, adRequest, null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The isDestroyed check keeps a late load callback from showing an ad on a
                    // finished activity.
                    if (mFullVideoAdWorker != null && !isDestroyed()) {
                        mFullVideoAdWorker.show(MainActivity.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnFullScreenClose", "1");
                }
            });
        }
        mFullVideoAdWorker.load();
    }

    /**
     * Reward video flow. The listener shows the ad once it loads, records whether the reward
     * completed, and reports to OnRewardVideoBack once on failure or once on close.
     */
    public void showVideo(String splash_video) {
        if (mRewardVideoAdWorker != null)
            mRewardVideoAdWorker.destroy();
        mRewardVideoAdWorker = null;
        if (null == mRewardVideoAdWorker) {
            // A one-element array lets the anonymous listener set the flag, because captured
            // locals must be effectively final. Each call gets a new array, so a reward from an
            // earlier worker cannot carry over.
            boolean[] videoRewarded = {false};
            SceneAdRequest adRequest = new SceneAdRequest(splash_video);
            mRewardVideoAdWorker = new AdWorker(this, adRequest, null, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mRewardVideoAdWorker != null && !isDestroyed()) {
                        mRewardVideoAdWorker.show(MainActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("result", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On load failure Unity gets {"result":false} with no reward key.
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnRewardVideoBack", object.toString());
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    // A show failure reuses the load-failure path with a null message, so Unity
                    // receives the same result false.
                    onAdFailed(null);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    JSONObject object = new JSONObject();
                    try {
                        // Ad info is read at close. With info present, result is true and reward
                        // carries the flag. For example, a video closed before onRewardFinish
                        // sends result true and reward false. Without info, both are false.
                        AdInfo adInfo = mRewardVideoAdWorker.getAdInfo();
                        if (adInfo != null) {
                            object.put("ecpm", adInfo.getEcpm());
                            object.put("snowflakeId", adInfo.getSessionId());
                            object.put("codeId", adInfo.getAdCodeId());
                            object.put("platform", adInfo.getSourceId());
                            object.put("result", true);
                            object.put("reward", videoRewarded[0]);
                        } else {
                            object.put("result", false);
                            object.put("reward", false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnRewardVideoBack", object.toString());
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                    // This is the only place the flag turns true, and onAdClosed reports it.
                    videoRewarded[0] = true;
                }
            });
        }
        mRewardVideoAdWorker.load();
    }

    // 展示插页
    public void showInter(String splash_cp) {
        // Interstitial follows the same replace-then-load pattern. Only the close is reported, as
        // OnInterAD_Close with an empty string.
        if (mInteractionAdWorker != null) {
            mInteractionAdWorker.destroy();
        }
        mInteractionAdWorker = null;

        if (null == mInteractionAdWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(splash_cp);
            mInteractionAdWorker = new AdWorker(this, adRequest, null, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (mInteractionAdWorker != null && !isDestroyed()) {
                        mInteractionAdWorker.show(MainActivity.this);
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnInterAD_Close", "");
                }
            });
        }
        mInteractionAdWorker.load();
    }

    /**
     * 弹开屏
     *
     * @param splash 打开开屏广告，内部存在预加载功能
     */
    public void preSplash(String splash) {
        // The flag makes the splash load without appearing, so that a later showSplash can show it
        // right away.
        isPreSplash = true;
        showSplash_Self(splash);
    }

    /**
     * 弹开屏
     *
     * @param splash 打开开屏广告，内部存在预加载功能
     */
    public void showSplash(String splash) {
        // If a preloaded worker exists and is ready, it is shown at once. If it is still loading,
        // the flag is cleared, so onAdLoaded shows it when it arrives.
        showSplash_Self(splash);
    }

    public void showSplash_Self(String splash) {
        // Stored before the UI post so that closeSplash can re-arm with this ID.
        this.splashID = splash;
        runOnUiThread(new Runnable() {
            public void run() {
                // The container is created once, full screen and centred, and starts invisible so
                // the game stays visible until an ad is shown. Later calls reuse it.
                if (mSplashFrameLayout == null) {
                    ViewGroup rootView = mActivity.findViewById(android.R.id.content);
                    FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    rootParams.gravity = Gravity.CENTER;
                    mSplashFrameLayout = new FrameLayout(mActivity);
                    rootView.addView(mSplashFrameLayout, rootParams);
                    mSplashFrameLayout.setVisibility(View.INVISIBLE);
                    showSplash_onCreateComplete(splash);
                } else {
                    showSplash_onCreateComplete(splash);
                }
            }
        });
    }

    private void showSplash_onCreateComplete(String splash) {
        // With no container there is nothing to render into, so the splash is treated as ended.
        if (mSplashFrameLayout == null) {
            closeSplash();
            return;
        }

        // An existing worker means a preload is in flight or finished. No new worker is made, and
        // the method returns without calling load again.
        if (mSplashAdWorker != null) {
            isPreSplash = false;
            if (mSplashAdWorker.isReady()) {
                if (null != mSplashAdWorker && !isDestroyed()) {
                    mSplashFrameLayout.setVisibility(View.VISIBLE);
                    mSplashAdWorker.show(MainActivity.this);
                }
            }
            return;
        }

        if (mSplashAdWorker == null) {
            //开屏广告需要设置setBannerContainer
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The splash renders into this frame, which is why the frame is made visible just
            // before each show.
            adWorkerParams.setBannerContainer(mSplashFrameLayout);
            SceneAdRequest adRequest = new SceneAdRequest(splash);
            mSplashAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (!isPreSplash && null != mSplashAdWorker && !isDestroyed()) {
                        mSplashFrameLayout.setVisibility(View.VISIBLE);
                        mSplashAdWorker.show(MainActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    closeSplash();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    closeSplash();
                }

                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    // Emptying the ID stops closeSplash from preloading again after a failed load.
                    splashID = "";
                    closeSplash();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                    closeSplash();
                }
            });
        }
        mSplashAdWorker.load();
    }

    /**
     * Every way a splash ends (load failure, show failure, close, video finish) comes here. The
     * old worker is destroyed and the container removed, and Unity gets OnSplash_Close. Then, if
     * splashID is non-empty, the next splash is preloaded at once. An empty ID stops this
     * re-arming; a load failure empties it, so a failed splash is not retried until the game
     * asks again.
     */
    public void closeSplash() {
        if (mSplashAdWorker != null) {
            mSplashAdWorker.destroy();
            mSplashAdWorker = null;
        }
        if (mSplashFrameLayout != null) {
            // The worker is destroyed at once on the caller's thread, while the view removal is
            // posted to the UI thread. The re-arming preSplash below posts its own runnable after
            // this one, so the new container is created only after the old one is removed.
            runOnUiThread(new Runnable() {
                public void run() {
                    mSplashFrameLayout.setVisibility(View.INVISIBLE);
                    ViewGroup rootView = mActivity.findViewById(android.R.id.content);
                    rootView.removeView(mSplashFrameLayout);
                    mSplashFrameLayout = null;
                }
            });
        }
        UnityPlayer.UnitySendMessage("SDKMgr", "OnSplash_Close", "");
        if (!splashID.equals("")) {
            preSplash(splashID);
        }
    }

    /**
     * All work runs on the UI thread. The previous feed worker is destroyed, and the container is
     * created at the bottom centre with wrap-content size or, when it exists already, made visible
     * again.
     */
    public void showFeed(String splash_feed) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mFeedAdWorker != null) {
                    mFeedAdWorker.destroy();
                }
                mFeedAdWorker = null;
                if (mFeedFrameLayout == null) {
                    ViewGroup rootView = mActivity.findViewById(android.R.id.content);
                    FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    rootParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    mFeedFrameLayout = new FrameLayout(mActivity);
                    rootView.addView(mFeedFrameLayout, rootParams);
                    showFeed_onCreateComplete(splash_feed);
                } else {
                    mFeedFrameLayout.setVisibility(View.VISIBLE);
                    showFeed_onCreateComplete(splash_feed);
                }
            }
        });
    }

    private void showFeed_onCreateComplete(String splash_feed) {
        // Guard for a container that has been cleared.
        if (mFeedFrameLayout == null) {
            return;
        }
        if (mFeedAdWorker == null) {
            //feed广告需要设置setBannerContainer
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The feed renders into the bottom container, whose measured height drives the
            // OnFeedAD_Show value below.
            adWorkerParams.setBannerContainer(mFeedFrameLayout);
            SceneAdRequest adRequest = new SceneAdRequest(splash_feed);
            mFeedAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (null != mFeedAdWorker && !isDestroyed()) {
                        mFeedAdWorker.show(MainActivity.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    int w = ScreenUtils.getScreenWidth();
                    int h = ScreenUtils.getScreenHeight();
                    // The feed only reports when the screen is wider than 0.46 width/height and
                    // the container is taller than 30% of the screen. For example, with w=1080 and
                    // h=2340 the ratio is about 0.46 (just over 0.46), and minHeight=702. A height of
                    // 2000 sends (2000-702)/2340 ≈ 0.55. A height of 2300 gives ≈ 0.68, which is
                    // over 0.6, so the view is drawn at half scale and 0.6 is sent. In every other
                    // case Unity gets no OnFeedAD_Show.
                    float whRatio = (float) w / h;
                    if (whRatio > 0.46f) {
                        // The height is read when the ad is shown. A container that has not been
                        // laid out yet reports 0, which fails the minimum-height test, so no
                        // message is sent.
                        float rate = mFeedFrameLayout.getHeight();
                        int minHeight = (int) (0.3f * h);
                        if (rate > minHeight) {
                            rate = (rate - minHeight) / h;
                            if (rate > 0.6f) {
                                if (mFeedFrameLayout != null) {
                                    mFeedFrameLayout.setScaleX(0.5f);
                                    mFeedFrameLayout.setScaleY(0.5f);
                                }
                                rate = 0.6f;
                            }
                            UnityPlayer.UnitySendMessage("SDKMgr", "OnFeedAD_Show", "" + rate);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
        mFeedAdWorker.load();
    }

    public void closeFeed() {
        // The inner null check in the runnable covers a second closeFeed call that queues another
        // runnable before the first one runs.
        if (mFeedAdWorker != null) {
            mFeedAdWorker.destroy();
            mFeedAdWorker = null;
        }
        if (mFeedFrameLayout != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (mFeedFrameLayout != null) {
                        mFeedFrameLayout.setVisibility(View.INVISIBLE);
                        ViewGroup rootView = mActivity.findViewById(android.R.id.content);
                        rootView.removeView(mFeedFrameLayout);
                        mFeedFrameLayout = null;
                    }
                }
            });
        }
    }

    // Track method
    public void trackEventArray(String event, Map<String, String> stringNames, Map<String, String> intsNames,
                                Map<String, String> floatsNames) {
        // Merges three maps into one property object: strings as they are, ints through
        // Integer.parseInt and floats through Float.parseFloat. A later map overwrites an earlier
        // one on the same key. For example, intsNames {"lvl":"3"} becomes lvl:3 as a number. Any
        // parse failure drops the whole event silently.
        try {
            JSONObject properties = new JSONObject();
            if (stringNames != null) {
                for (String key : stringNames.keySet()) {
                    properties.put(key, stringNames.get(key));
                }
            }
            if (intsNames != null) {
                for (String key : intsNames.keySet()) {
                    properties.put(key, Integer.parseInt(intsNames.get(key)));
                }
            }
            if (floatsNames != null) {
                for (String key : floatsNames.keySet()) {
                    properties.put(key, Float.parseFloat(floatsNames.get(key)));
                }
            }

            SceneAdSdk.track(event, properties);
        } catch (Exception e) {

        }
    }

    public void track(String event) {
        // Sends the event with an empty property object.
        try {
            JSONObject jsonObject = new JSONObject();
            SceneAdSdk.track(event, jsonObject);
        } catch (Exception e) {

        }
    }

    public void track2(String event, String k, String v) {
        // Sends one string property. A null key throws inside put, and the event is dropped by the
        // empty catch.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(k, v);
            SceneAdSdk.track(event, jsonObject);
        } catch (Exception e) {

        }
    }

    public void trackProfile(String k, String v) {
        // Sets a user profile property rather than sending an event. Failures are swallowed the
        // same way.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(k, v);
            SceneAdSdk.profileSet(jsonObject);
        } catch (Exception e) {

        }
    }

    // 网页授权回调接口
    public void setWebAuthorize() {
        // Listener for login finished through web authorization. It clears isCreateSDKAccount and
        // sends the user ID to OnWXLoginBack, or an empty string when the result is null.
        SceneAdSdk.setWebAuthorizeListener(new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {

            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                isCreateSDKAccount = false;

                if (wxUserLoginResult != null) {
                    if (isLog)
                        Log.d("mxmsdk", "setWebAuthorizeListener loginCallback: " + JSON.toJSON(wxUserLoginResult).toString());

                    String userId = wxUserLoginResult.getUserId();
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnWXLoginBack", userId);
                } else {
                    Log.d("mxmsdk", "setWebAuthorizeListener loginCallback: wxUserLoginResult = null");
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnWXLoginBack", "");
                }
            }
        });
    }

    public void loginWX() {
        // Starts WeChat authorization. The result is sent to OnWXAuthorizeBack as
        // fastjson-serialised JSON only when it reports success, and as an empty string otherwise.
        SceneAdSdk.callWxLoginAuthorization(this, new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                if (wxLoginResult != null) {
                    String json = JSON.toJSON(wxLoginResult).toString();
                    if (isLog)
                        Log.d("mxmsdk", "json: " + json);

                    // 授权成功时回传结果，否则回传空串
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnWXAuthorizeBack", wxLoginResult.isSuccess() ? json : "");
                } else {
                    UnityPlayer.UnitySendMessage("SDKMgr", "OnWXAuthorizeBack", "");
                }
            }

            @Override
            public void loginCallback(WxUserLoginResult wxUserLoginResult) {

            }
        });
    }

    public void AndroidNotification() {
        try {
            // Fixed ID 1 is the same ID that ClearShowing cancels.
            int notid = 1;
            shownotification(MainActivity.this, "", notid);
        } catch (Exception e) {
            Log.d("mxmsdk", e.getMessage());
        }
    }

    public void ClearShowing() {
        // Cancels only notification ID 1, the one posted by AndroidNotification.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);
    }

    public void shownotification(final Context context, String name, final int notid) {
        try {
            String channelId = "1";
            // Recreating a channel with an existing id does not add a second channel, so calling
            // this every time is harmless. NotificationChannel needs API 26 or higher. On older
            // devices the missing class error lands in the catch below and no notification is shown.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "my_channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // With no application info the icon falls back to 0.
            int icon = applicationInfo != null ? applicationInfo.icon : 0;

            Intent intent = new Intent(context, MainActivity.class);
            // notid is also the request code, so each notification ID gets its own PendingIntent.
            // With FLAG_ONE_SHOT the intent can be sent only once.
            PendingIntent pi = PendingIntent.getActivity(context, notid, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(icon);
            builder.setContentTitle("有红包待领取");
            builder.setContentText("领取水果点点消红包，点击查看");
            builder.setContentIntent(pi);
            // Ongoing notifications cannot be swiped away, so ClearShowing is the way to remove
            // this one.
            builder.setOngoing(true);
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setChannelId(channelId);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is registered before notify so that the notification can be posted to
            // it.
            manager.createNotificationChannel(notificationChannel);
            manager.notify(notid, builder.build());
        } catch (Exception | LinkageError e) {
            Log.d("mxmsdk", e.getMessage());
        }
    }

}
