package com.google.android.gms.games;

/**
 * Stand-in for Play Games' player (game service; see README): the signed-in Google account as
 * player, its id as player id and its display name as name.
 */
public class Player {
    private final String playerId;
    private final String displayName;

    Player(String playerId, String displayName) {
        this.playerId = playerId;
        this.displayName = displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return displayName;
    }
}
