// Stand-in for Unity's UnityPlayer: the engine cannot be had here. The view stands where the
// game's surface would be, and messages to the game's scripts go to the log with tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Only logs, in this stub; Unity calls the named method on the named GameObject with the
     * message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
