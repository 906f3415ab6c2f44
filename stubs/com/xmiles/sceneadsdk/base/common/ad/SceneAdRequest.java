// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.base.common.ad;

public class SceneAdRequest {
    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }
}
