// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.adcore.ad.listener;

public class SimpleAdListener {
    public void onAdLoaded() {}

    public void onAdFailed(String message) {}

    public void onAdClicked() {}

    public void onAdShowed() {}

    public void onAdShowFailed() {}

    public void onAdClosed() {}

    public void onVideoFinish() {}

    public void onStimulateSuccess() {}

    public void onSkippedVideo() {}

    public void onRewardFinish() {}
}
