/*
 * Stores task.u() in owner.signedIn. A true value calls queryInfoboxItem with both stored strings
 * in their given order. A false value calls notifyInfoboxUpdateFailed, with no second attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener C with two string arguments.
 */
public class TwoArgTaskListenerC implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String firstArg;
    public final String secondArg;

    public TwoArgTaskListenerC(f_2 owner, String firstArg, String secondArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.queryInfoboxItem(firstArg, secondArg);
        } else {
            owner.notifyInfoboxUpdateFailed();
        }
    }
}
