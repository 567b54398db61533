/*
 * Stores task.u() in owner.signedIn, then calls queryUserScore with both stored strings if it is
 * true, or notifyScoresFailed if it is false. It matches TwoArgTaskListener and makes no second
 * attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener B with two string arguments.
 */
public class TwoArgTaskListenerB implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String firstArg;
    public final String secondArg;

    public TwoArgTaskListenerB(f_2 owner, String firstArg, String secondArg) {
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
            owner.notifyScoresFailed();
        }
    }
}
