package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Play Games' entry class (game service; see README): hands out the clients for the
 * signed-in account, whose player is that account. e is the games scope a sign-in asks for.
 */
public class Games {
    public static final Scope e = new Scope("https://www.googleapis.com/auth/games_lite");

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(account.getId());
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(account.getId());
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    /** getGamesClient; the SDK discards the client, so nothing is handed back. */
    public static void b(Activity activity, GoogleSignInAccount account) {
    }
}
