/*
 * Sets owner.signedIn from task.u(). When it is true, calls queryInfoboxVersion with the stored
 * key. When it is false, passes a nested listener to owner.auth.g().e that repeats the same check.
 * If that also yields false, notifyInfoboxNeedUpdate(0) is called and nothing more happens.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener with a single string argument that retries once on failure.
 */
public class RetryingTaskListenerC implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String key;

    public RetryingTaskListenerC(f_2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.queryInfoboxVersion(key);
        } else {
            owner.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> retryTask) {
                    owner.signedIn = retryTask.u();
                    if (owner.signedIn) {
                        owner.queryInfoboxVersion(key);
                    } else {
                        owner.notifyInfoboxNeedUpdate(0);
                    }
                }
            });
        }
    }
}
