/*
 * Copies task.u() into the manager's signedIn, then calls downloadGameFile with placement, key,
 * value and true when it is true, or notifyDownloadFileFailed(0) when it is false, so each
 * completion leads to exactly one of these two calls.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TaskCompleteListener implements OnCompleteListener<Object> {
    public final f_2 adManager;
    public final String placement;
    public final String value;
    public final String key;

    /**
     * Note that str2 becomes key and str3 becomes value.
     */
    public TaskCompleteListener(f_2 manager, String str, String str2, String str3) {
        this.adManager = manager;
        this.placement = str;
        this.key = str2;
        this.value = str3;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        this.adManager.signedIn = task.u();
        if (this.adManager.signedIn) {
            this.adManager.downloadGameFile(this.placement, this.key, this.value, true);
        } else {
            this.adManager.notifyDownloadFileFailed(0);
        }
    }
}
