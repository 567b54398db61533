package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.network.f_2;

/**
 * Completion listener that, when u() is false, runs one more g() task on owner.OooO0oO before
 * giving up.
 */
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
        owner.OooO = task.u();
        if (owner.OooO) {
            owner.OooO00o(firstArg, secondArg);
        } else {
            // This is the second and final attempt. A false result here ends in OooO0OO(2), with
            // no further retry.
            owner.OooO0oO.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> retryTask) {
                    owner.OooO = retryTask.u();
                    if (owner.OooO) {
                        owner.OooO00o(firstArg, secondArg);
                    } else {
                        owner.OooO0OO(2);
                    }
                }
            });
        }
    }
}
