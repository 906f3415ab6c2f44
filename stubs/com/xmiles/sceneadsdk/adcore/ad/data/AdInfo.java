// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
package com.xmiles.sceneadsdk.adcore.ad.data;

/**
 * Immutable values of one loaded ad, set only in the constructor.
 */
public class AdInfo {
    private final double ecpm;
    private final String sessionId;
    private final String adCodeId;
    private final String sourceId;

    public AdInfo(double ecpm, String sessionId, String adCodeId, String sourceId) {
        this.ecpm = ecpm;
        this.sessionId = sessionId;
        this.adCodeId = adCodeId;
        this.sourceId = sourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
