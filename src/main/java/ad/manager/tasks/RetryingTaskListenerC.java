package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.network.f_2;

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
        // One retry via owner.OooO0oO.g(). A second false result calls OooO0O0(0) instead of
        // retrying again.
        owner.OooO = task.u();
        if (owner.OooO) {
            owner.OooO(key);
        } else {
            owner.OooO0oO.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> retryTask) {
                    // The retry's result overwrites the first value in the shared OooO field.
                    owner.OooO = retryTask.u();
                    if (owner.OooO) {
                        owner.OooO(key);
                    } else {
                        owner.OooO0O0(0);
                    }
                }
            });
        }
    }
}
