// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.base.beans.wx;

public class WxUserLoginResult {
    private final String userId;

    public WxUserLoginResult(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
