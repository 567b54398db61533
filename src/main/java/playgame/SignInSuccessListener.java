/*
 * Launches the intent a successful Play Games task returns, the all-leaderboards screen from
 * showLeaderboards, with request code 5001.
 */
package playgame;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

public class SignInSuccessListener implements OnSuccessListener {
    public final PlayGameManager manager;

    public SignInSuccessListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object object) {
        Intent intent = (Intent)object;
        manager.activity.startActivityForResult(intent, 5001);
    }
}
