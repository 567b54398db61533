package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games' achievements client (game service; see README): unlocks and increments
 * are kept in memory per player and achievement; the achievements screen is a plain Intent
 * (action com.google.android.gms.games.SHOW_ACHIEVEMENTS) for the host to show.
 */
public class AchievementsClient {
    private static final Set<String> unlocked = new HashSet<>();
    private static final Map<String, Integer> steps = new HashMap<>();
    private final String playerId;

    AchievementsClient(String playerId) {
        this.playerId = playerId;
    }

    public void unlock(String achievementId) {
        synchronized (steps) {
            unlocked.add(playerId + "/" + achievementId);
        }
        Log.i("PlayGames", "unlock " + achievementId + " player " + playerId);
    }

    public void increment(String achievementId, int numSteps) {
        int total;
        synchronized (steps) {
            String key = playerId + "/" + achievementId;
            Integer old = steps.get(key);
            total = (old != null ? old : 0) + numSteps;
            steps.put(key, total);
        }
        Log.i("PlayGames", "increment " + achievementId + " by " + numSteps + " to " + total + " player " + playerId);
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
