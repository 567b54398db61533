/*
 * Defers adding steps to one achievement until run, using the manager's shared achievements
 * client.
 */
package playgame;

public class IncrementAchievementRunnable implements Runnable {
    public final PlayGameManager manager;
    public final String achievementId;
    public final int steps;

    public IncrementAchievementRunnable(PlayGameManager manager, String achievementId, int steps) {
        this.manager = manager;
        this.achievementId = achievementId;
        this.steps = steps;
    }

    @Override
    public void run() {
        // connected is set true only after achievementsClient is built and false when it is
        // nulled, so this check keeps a null client from being used.
        if (manager.connected) {
            manager.achievementsClient.increment(achievementId, steps);
        }
    }
}
