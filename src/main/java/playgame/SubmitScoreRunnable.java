/*
 * Submits one score to the given leaderboard when run, and skips it while the manager is not
 * connected, since leaderboardsClient is null then.
 */
package playgame;

public class SubmitScoreRunnable implements Runnable {
    public final PlayGameManager manager;
    public final String leaderboardId;
    public final int score;

    public SubmitScoreRunnable(PlayGameManager manager, String leaderboardId, int score) {
        this.manager = manager;
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public void run() {
        if (manager.connected) {
            manager.leaderboardsClient.submitScore(leaderboardId,score);
        }
    }
}
