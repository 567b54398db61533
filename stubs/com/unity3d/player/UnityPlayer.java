package com.unity3d.player;

/** Stand-in for the Unity engine's player (the host; see README): shows on stdout what the Unity game receives. */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
