/*
 * Opens the interactive sign-in screen from the manager's activity with request code 9001; callers
 * check activity first.
 */
package playgame;

public class SignInIntentRunnable implements Runnable {
    public final PlayGameManager manager;

    public SignInIntentRunnable(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.activity.startActivityForResult(manager.signInClient.getSignInIntent(), 9001);
    }
}
