/*
 * Unlocks one achievement when run, through the manager's achievements client, and does nothing
 * while the manager is not connected, when that client is null.
 */
package playgame;

public class UnlockAchievementRunnable implements Runnable {
    public final PlayGameManager manager;
    public final String achievementId;

    public UnlockAchievementRunnable(PlayGameManager manager, String achievementId) {
        this.manager = manager;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        if (manager.connected) {
            manager.achievementsClient.unlock(achievementId);
        }
    }
}
