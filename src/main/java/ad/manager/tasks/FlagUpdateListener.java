/*
 * Completion listener that only copies task.u() into owner.signedIn. It updates that shared flag
 * without starting any upload, download or failure notice.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FlagUpdateListener implements OnCompleteListener<Object> {
    public final f_2 owner;

    public FlagUpdateListener(f_2 firebaseManager) {
        this.owner = firebaseManager;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
    }
}
