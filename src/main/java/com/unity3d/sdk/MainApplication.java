/*
 * Builds the scene ad SDK parameters once when the process starts, caches them, and
 * pre-initialises the SDK with them. MainActivity.initSDK later gets the same cached object back.
 * getChannel supplies the fixed channel string used in these parameters and returned by
 * MainActivity.getChannel.
 */
package com.unity3d.sdk;

import android.app.Application;

import com.unity3d.player.R;
import com.xmiles.sceneadsdk.adcore.core.SceneAdParams;
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk;
import com.xmiles.sceneadsdk.deviceActivate.IPrejudgeNatureCallback;
import com.xmiles.sceneadsdk.deviceActivate.PrejudgeNatureBean;

public class MainApplication extends Application {
    /**
     * Filled in onCreate before preInit runs, so every later getSceneAdParams call returns this
     * object.
     */
    private static SceneAdParams sceneAdParams;

    @Override
    public void onCreate() {
        super.onCreate();
        sceneAdParams = getSceneAdParams(this);
        preInit();
    }

    /**
     * 将预处理相关代码放在这里
     */
    private void preInit() {
        SceneAdSdk.preInit(this, sceneAdParams);
        // The attribution callback is empty, so nothing here reacts to the prejudged channel.
        SceneAdSdk.prejudgeNatureChannel(new IPrejudgeNatureCallback() {
            @Override
            public void attributionCallback(PrejudgeNatureBean prejudgeNatureBean) {
                // 是否是自然量
            }
        });
    }

    public static SceneAdParams getSceneAdParams(Application application) {
        // Once cached, the application argument is ignored. Before caching, each call builds a new
        // object.
        if (sceneAdParams != null) return sceneAdParams;

        int netMode = 1;

        return SceneAdParams.builder().isDebug(false).netMode(netMode).prdid("YOUR_PRDID")
                .appVersion(DeviceUtils.getVersionName(application) // 版本号
                ).appVersionCode(DeviceUtils.getVersionCode(application) // 版本code
                ).appName(application.getResources().getString(R.string.app_name) // 应用名称
                ).wxAppId("YOUR_WX_APP_ID")// 微信appId
                .wxSecret("YOUR_WX_SECRET")
                .gdtAppId("YOUR_GDT_APP_ID")//广点通的appID
                .csjAppId("YOUR_CSJ_APP_ID")// 穿山甲的appID
                .umAppKey("YOUR_UM_APP_KEY")// 友盟的 appKey
                .kuaiShouAppId("YOUR_KUAISHOU_APP_ID")
                .canShowNotification(false) //是否允许SDK弹出通知
                .needKeeplive(false) //是否需要SDK进行保活
                .needInitOaid(true) //是否需要SDK进行 OAID 的初始化
                .needRequestIMEI(true)
                .enableInnerTrack(true)
                .channel(getChannel())
                .build();
    }

    public static String getChannel() {
        // Constant channel, used both in the SDK parameters and by MainActivity.getChannel.
        return "1";
    }
}
