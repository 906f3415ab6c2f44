// Stand-in for the ad SDK (com.xmiles.sceneadsdk), which cannot be had here.
// No attribution server here: every install counts as natural.
package com.xmiles.sceneadsdk.deviceActivate;

public class PrejudgeNatureBean {
}
