/*
 * Stores task.u() in owner.signedIn. A true value runs queryScores with the stored key, and a
 * false value calls notifyScoresFailed at once, with no second attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class SingleArgTaskListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String key;

    public SingleArgTaskListener(f_2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.queryScores(key);
        } else {
            owner.notifyScoresFailed();
        }
    }
}
