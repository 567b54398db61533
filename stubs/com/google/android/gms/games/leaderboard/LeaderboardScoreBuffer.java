package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Games' list of leaderboard entries (game service; see README).
 */
public class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> entries;

    public LeaderboardScoreBuffer(List<LeaderboardScore> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int getCount() {
        return entries.size();
    }

    public LeaderboardScore get(int i) {
        return entries.get(i);
    }
}
