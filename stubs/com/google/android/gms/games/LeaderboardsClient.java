package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games' leaderboards client (game service; see README): submitted scores are
 * kept in memory per leaderboard, the best (highest) one per player; the leaderboards screen is a
 * plain Intent (action com.google.android.gms.games.SHOW_LEADERBOARDS) for the host to show. The
 * SDK calls no score query, so none is offered; LeaderboardScores is the page type its listeners
 * name.
 */
public class LeaderboardsClient {
    private static final Map<String, Map<String, Long>> scores = new HashMap<>();
    private final String playerId;

    LeaderboardsClient(String playerId) {
        this.playerId = playerId;
    }

    public void submitScore(String leaderboardId, long score) {
        synchronized (scores) {
            Map<String, Long> board = scores.get(leaderboardId);
            if (board == null) {
                board = new HashMap<>();
                scores.put(leaderboardId, board);
            }
            Long best = board.get(playerId);
            if (best == null || score > best) {
                board.put(playerId, score);
            }
        }
        Log.i("PlayGames", "submitScore " + leaderboardId + " " + score + " player " + playerId);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    /** One page of scores. */
    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        public LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        public void release() {
        }
    }
}
