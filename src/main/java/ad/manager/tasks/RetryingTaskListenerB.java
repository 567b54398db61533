/*
 * Sets owner.signedIn from task.u() and, when it is true, calls queryUserScore with both stored
 * strings in their given order. When it is false, a nested listener passed to owner.auth.g().e
 * performs the same check once more.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener that retries once on failure.
 */
public class RetryingTaskListenerB implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String firstArg;
    public final String secondArg;

    public RetryingTaskListenerB(f_2 owner, String firstArg, String secondArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.queryUserScore(firstArg, secondArg);
        } else {
            owner.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> retryTask) {
                    // A second false result ends with notifyScoresFailed. No third attempt is made
                    // from this class.
                    owner.signedIn = retryTask.u();
                    if (owner.signedIn) {
                        owner.queryUserScore(firstArg, secondArg);
                    } else {
                        owner.notifyScoresFailed();
                    }
                }
            });
        }
    }
}
