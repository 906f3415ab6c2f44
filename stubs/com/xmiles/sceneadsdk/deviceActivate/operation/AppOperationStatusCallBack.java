// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.deviceActivate.operation;

public interface AppOperationStatusCallBack {
    void appOperationStatus(boolean isNormal);

    void revertUsable();
}
