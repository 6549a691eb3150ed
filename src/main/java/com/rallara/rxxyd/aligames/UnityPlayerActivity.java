/*
 * Base activity that creates a UnityPlayer, makes it the whole content view and keeps it in
 * mUnityPlayer for subclasses.
 */
package com.rallara.rxxyd.aligames;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity engine: creates the UnityPlayer view and shows it as the content.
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
