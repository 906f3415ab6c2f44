// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
// Every load gives a plain placeholder ad, except for an empty position id or no network, which
// fail; an ad fails to show on an activity that is finishing.
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.data.AdInfo;
import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.UUID;

/**
 * Runs load and the delayed show callbacks on the main looper through post, which skips any
 * callback once destroy has run; destroy empties the queue. show fails unless a load has set
 * adInfo; it reports onAdShowed, after layout when a banner container is set, and 3000 ms later
 * video finish, reward finish and close, in that order.
 */
public class AdWorker {
    private static final long PLAY_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final SimpleAdListener listener;
    private AdInfo adInfo;
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, SimpleAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            String positionId = request.getPositionId();
            if (positionId == null || positionId.isEmpty()) {
                listener.onAdFailed("no ad for an empty position id");
                return;
            }
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onAdFailed("no network");
                return;
            }
            adInfo = new AdInfo(0, UUID.randomUUID().toString(), positionId, "SceneAdSdkStandIn");
            listener.onAdLoaded();
        }, 0);
    }

    public boolean isReady() {
        return adInfo != null;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void show(Activity showActivity) {
        if (adInfo == null || showActivity.isFinishing()) {
            listener.onAdShowFailed();
            return;
        }
        if (params != null && params.bannerContainer != null) {
            float density = showActivity.getResources().getDisplayMetrics().density;
            TextView adView = new TextView(showActivity);
            adView.setText("AD");
            adView.setTextColor(Color.BLACK);
            adView.setGravity(Gravity.CENTER);
            adView.setBackgroundColor(Color.rgb(255, 196, 0));
            adView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    post(listener::onAdShowed, 0);
                }
            });
            params.bannerContainer.addView(adView, (int) (300 * density), (int) (250 * density));
        } else {
            listener.onAdShowed();
        }
        post(listener::onVideoFinish, PLAY_MILLIS);
        post(listener::onRewardFinish, PLAY_MILLIS);
        post(listener::onAdClosed, PLAY_MILLIS);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(Runnable callback, long delayMillis) {
        handler.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, delayMillis);
    }
}
