// Stand-in for Unity's UnityPlayerActivity: the engine cannot be had here. It shows a
// UnityPlayer, the game's surface, as its content view.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Only creates and shows the player, unlike Unity's activity, which also passes pause, resume and
 * focus changes on to it.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
