package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: logs each message that Unity would receive.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
