/*
 * Completion listener that copies task.u() into owner.signedIn. Only when that value is true does
 * it call owner.uploadExceptionFile with the stored key and path. A false result leaves signedIn
 * false and triggers nothing else.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CompleteRetryListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String key;
    public final String path;

    public CompleteRetryListener(f_2 ageFirebaseManager, String str, String str2) {
        this.owner = ageFirebaseManager;
        this.key = str;
        this.path = str2;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.uploadExceptionFile(key, path);
        }
    }
}
