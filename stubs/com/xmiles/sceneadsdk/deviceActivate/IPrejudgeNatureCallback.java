// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.deviceActivate;

public interface IPrejudgeNatureCallback {
    void attributionCallback(PrejudgeNatureBean prejudgeNatureBean);
}
