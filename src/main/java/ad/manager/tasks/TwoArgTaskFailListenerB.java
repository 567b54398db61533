/*
 * Stores task.u() in owner.signedIn, then calls checkGameFileVersion with both stored strings when
 * it is true. When it is false, calls notifyNeedDownloadFile at once. It matches
 * TwoArgTaskFailListener and has no nested second try.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

/**
 * Task listener B with two string arguments that reports failure with code 2.
 */
public class TwoArgTaskFailListenerB implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String firstArg;
    public final String secondArg;

    public TwoArgTaskFailListenerB(f_2 owner, String firstArg, String secondArg) {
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
