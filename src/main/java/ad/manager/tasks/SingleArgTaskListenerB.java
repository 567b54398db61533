/*
 * Stores task.u() in owner.signedIn, then calls queryInfoboxVersion with the stored key if it is
 * true, or notifyInfoboxNeedUpdate(0) if it is false. Unlike RetryingTaskListenerC, it makes no
 * second attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener B with single string argument.
 */
public class SingleArgTaskListenerB implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String key;

    public SingleArgTaskListenerB(f_2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.queryInfoboxVersion(key);
        } else {
            owner.notifyInfoboxNeedUpdate(0);
        }
    }
}
