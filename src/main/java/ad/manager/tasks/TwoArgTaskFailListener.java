/*
 * Stores task.u() in owner.signedIn. A true value calls checkGameFileVersion with both stored
 * strings in their given order. A false value goes straight to notifyNeedDownloadFile, without the
 * nested second try that RetryingTaskListener makes.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener with two string arguments that reports failure with code 2.
 */
public class TwoArgTaskFailListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String firstArg;
    public final String secondArg;

    public TwoArgTaskFailListener(f_2 owner, String firstArg, String secondArg) {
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
            owner.notifyNeedDownloadFile(2);
        }
    }
}
