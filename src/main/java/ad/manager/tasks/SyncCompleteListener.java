package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Sets the manager's signedIn from task.u() and, only when that is true, calls submitScore with
 * the stored placement, getPlayerId() and the stored slot; a false result ends with no second
 * attempt and no failure call.
 */
public class SyncCompleteListener implements OnCompleteListener<Object> {

    public final f_2 adManager;
    public final String placement;
    public final int slot;

    public SyncCompleteListener(f_2 manager, String str, int i) {
        this.adManager = manager;
        this.placement = str;
        this.slot = i;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        this.adManager.signedIn = task.u();
        if (this.adManager.signedIn) {
            f_2 manager = this.adManager;
            manager.submitScore(this.placement, manager.getPlayerId(), this.slot);
        }
    }
}
