/*
 * Sets owner.signedIn from task.u(). When it is true, calls checkGameFileVersion with the two
 * stored strings. When it is false, passes a nested listener to owner.auth.g().e, which repeats
 * the check once. A second false result calls notifyNeedDownloadFile(2) and makes no further
 * attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class RetryingTaskListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String firstArg;
    public final String secondArg;

    public RetryingTaskListener(f_2 owner, String firstArg, String secondArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.checkGameFileVersion(firstArg, secondArg);
        } else {
            owner.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> retryTask) {
                    // signedIn is overwritten again, so it ends up holding the outcome of the
                    // second task.
                    owner.signedIn = retryTask.u();
                    if (owner.signedIn) {
                        owner.checkGameFileVersion(firstArg, secondArg);
                    } else {
                        owner.notifyNeedDownloadFile(2);
                    }
                }
            });
        }
    }
}
