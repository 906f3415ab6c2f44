// Stand-in for GameAnalytics: the library is not served here and its collector cannot be had,
// so progression events go to the log with tag "GameAnalytics".
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static boolean errorReporting;
    private static String build;
    private static String gameKey;
    private static String secretKey;
    private static boolean initialized;

    public static void setEnabledErrorReporting(boolean enabled) {
        errorReporting = enabled;
    }

    public static void configureBuild(String newBuild) {
        build = newBuild;
    }

    public static void initialize(Activity activity, String newGameKey, String newSecretKey) {
        gameKey = newGameKey;
        secretKey = newSecretKey;
        initialized = true;
    }

    public static void addProgressionEvent(GAProgressionStatus status, String progression) {
        if (!initialized) {
            Log.w(TAG, "not initialized, event dropped: " + status + " " + progression);
            return;
        }
        // Only logs the event, in this stub; GameAnalytics itself queues progression events and
        // sends them to its collector.
        Log.i(TAG, status + " " + progression + ", build " + build);
    }
}
