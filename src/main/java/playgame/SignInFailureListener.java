/*
 * Logs a failed Play Games request's status through getStatusCode. Only for SIGN_IN_REQUIRED does
 * it launch interactive sign-in on the UI thread; other failures are only logged.
 */
package playgame;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

public class SignInFailureListener implements OnFailureListener {
    public final PlayGameManager manager;

    public SignInFailureListener(PlayGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        int status = manager.getStatusCode(e);
        if (CommonStatusCodes.SIGN_IN_REQUIRED == status) {
            //调用手动登陆的方法。唤起授权窗口，登录逻辑就不用写了
            if (manager.activity != null) {
                manager.activity.runOnUiThread(new SignInIntentRunnable(manager));
            }
        }
    }
}
