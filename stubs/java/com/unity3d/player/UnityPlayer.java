/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which is not rebuilt
 * here: an empty view in place of the game's screen. UnitySendMessage writes each message that
 * the game would receive to android.util.Log under the tag LOG_TAG, as
 * "gameObject method value".
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public static final String LOG_TAG = "UnitySendMessage";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String value) {
        // Unity's UnitySendMessage calls the named method on the named GameObject; this stub only
        // logs.
        Log.i(LOG_TAG, gameObject + " " + method + " " + value);
    }
}
