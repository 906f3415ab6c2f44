// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.adcore.core;

/**
 * Builder writes each setting straight into one shared SceneAdParams and build returns that same
 * object, so later setter calls on the builder still change it; unset fields keep Java defaults.
 */
public class SceneAdParams {
    boolean isDebug;
    int netMode;
    String prdid;
    String appVersion;
    int appVersionCode;
    String appName;
    String wxAppId;
    String wxSecret;
    String gdtAppId;
    String csjAppId;
    String umAppKey;
    String kuaiShouAppId;
    boolean canShowNotification;
    boolean needKeeplive;
    boolean needInitOaid;
    boolean needRequestIMEI;
    boolean enableInnerTrack;
    String channel;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SceneAdParams params = new SceneAdParams();

        public Builder isDebug(boolean value) { params.isDebug = value; return this; }

        public Builder netMode(int value) { params.netMode = value; return this; }

        public Builder prdid(String value) { params.prdid = value; return this; }

        public Builder appVersion(String value) { params.appVersion = value; return this; }

        public Builder appVersionCode(int value) { params.appVersionCode = value; return this; }

        public Builder appName(String value) { params.appName = value; return this; }

        public Builder wxAppId(String value) { params.wxAppId = value; return this; }

        public Builder wxSecret(String value) { params.wxSecret = value; return this; }

        public Builder gdtAppId(String value) { params.gdtAppId = value; return this; }

        public Builder csjAppId(String value) { params.csjAppId = value; return this; }

        public Builder umAppKey(String value) { params.umAppKey = value; return this; }

        public Builder kuaiShouAppId(String value) { params.kuaiShouAppId = value; return this; }

        public Builder canShowNotification(boolean value) { params.canShowNotification = value; return this; }

        public Builder needKeeplive(boolean value) { params.needKeeplive = value; return this; }

        public Builder needInitOaid(boolean value) { params.needInitOaid = value; return this; }

        public Builder needRequestIMEI(boolean value) { params.needRequestIMEI = value; return this; }

        public Builder enableInnerTrack(boolean value) { params.enableInnerTrack = value; return this; }

        public Builder channel(String value) { params.channel = value; return this; }

        public SceneAdParams build() {
            return params;
        }
    }
}
