// Stand-in for GameAnalytics' GAProgressionStatus: the library is not served here.
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    Start, Fail, Complete
}
