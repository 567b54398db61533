/*
 * Stores task.u() in the manager's signedIn. Only when it is true does it call submitScore with
 * the stored placement, the manager's getPlayerId() result and the stored slot; a false result
 * ends here.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 加载完成监听
 */
public class LoadCompleteListener implements OnCompleteListener<Object> {
    public final f_2 adManager;
    public final String placement;
    public final int slot;

    public LoadCompleteListener(f_2 manager, String str, int i) {
        this.adManager = manager;
        this.placement = str;
        this.slot = i;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        this.adManager.signedIn = task.u();
        if (this.adManager.signedIn) {
            f_2 manager = this.adManager;
            // The player id is read when the task completes, not when the listener is built.
            manager.submitScore(this.placement, manager.getPlayerId(), this.slot);
        }
    }
}
