// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
// The account, WeChat sign-in and tracking servers cannot be had either: accounts are made here,
// WeChat authorizes at once and tracked events go to the log with tag "SceneAdSdk".
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xmiles.sceneadsdk.base.beans.wx.IWxCallback;
import com.xmiles.sceneadsdk.base.beans.wx.WxLoginResult;
import com.xmiles.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.xmiles.sceneadsdk.deviceActivate.IPrejudgeNatureCallback;
import com.xmiles.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.xmiles.sceneadsdk.deviceActivate.operation.AppOperationStatusCallBack;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Keeps the params, web authorize listener and user id in static fields shared by every caller.
 * createAccount makes a fresh random user id each call and posts it to the listener set before it
 * on the main looper; getDeviceId keeps one random id in shared preferences. openDebugPage reads
 * params, so preInit or init must run first.
 */
public class SceneAdSdk {
    private static final String TAG = "SceneAdSdk";
    private static SceneAdParams params;
    private static IWxCallback webAuthorizeListener;
    private static String userId;

    public static void preInit(Application application, SceneAdParams sceneAdParams) {
        params = sceneAdParams;
    }

    public static void init(Application application, SceneAdParams sceneAdParams) {
        params = sceneAdParams;
    }

    public static void preLoadAd() {
        // The stand-in's ads are made on load: there is nothing to fetch ahead.
    }

    public static void prejudgeNatureChannel(IPrejudgeNatureCallback callback) {
        callback.attributionCallback(new PrejudgeNatureBean());
    }

    public static void checkAppUnusable(Activity activity, AppOperationStatusCallBack callBack) {
        callBack.appOperationStatus(true);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", deviceId).apply();
        }
        return deviceId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setWebAuthorizeListener(IWxCallback callback) {
        webAuthorizeListener = callback;
    }

    public static void createAccount() {
        userId = UUID.randomUUID().toString();
        WxUserLoginResult result = new WxUserLoginResult(userId);
        IWxCallback listener = webAuthorizeListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.loginCallback(result));
        }
    }

    public static void callWxLoginAuthorization(Activity activity, IWxCallback callback) {
        callback.onWxLoginAuthorizeResult(new WxLoginResult(true));
    }

    public static void track(String event, JSONObject properties) {
        Log.i(TAG, "track " + event + " " + properties);
    }

    public static void profileSet(JSONObject properties) {
        Log.i(TAG, "profileSet " + properties);
    }

    public static void openDebugPage(Context context) {
        String message = "prdid: " + params.prdid + "\nchannel: " + params.channel
                + "\napp name: " + params.appName + "\nversion name: " + params.appVersion
                + "\nversion code: " + params.appVersionCode + "\ndevice id: " + getDeviceId(context)
                + "\nuser id: " + userId;
        Log.i(TAG, "debug page\n" + message);
        new AlertDialog.Builder(context).setTitle("SceneAdSdk debug").setMessage(message).show();
    }
}
