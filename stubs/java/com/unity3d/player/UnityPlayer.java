/*
 * Stand-in for Unity's UnityPlayer (unity-classes.jar): there is no Unity engine here, so a message
 * sent to a GameObject is kept in `messages` (in order) and written to the log, where a run reads it.
 */
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    /** Every message sent, as "GameObject.method message". */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String received = gameObject + "." + method + " " + message;
        messages.add(received);
        Log.i("Unity", received);
    }
}
