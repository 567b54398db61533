/*
 * When the task completes, stores task.u() in the manager's signedIn and branches on it: true
 * calls downloadGameFile with the stored placement, key and value plus true, and false calls
 * notifyDownloadFileFailed(0).
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 兜底完成监听
 */
public class FallbackCompleteListener implements OnCompleteListener<Object> {
    public final f_2 adManager;
    public final String placement;
    public final String value;
    public final String key;

    /**
     * Parameter order matters: str2 goes to key and str3 goes to value, the reverse of the order
     * in which the fields are declared.
     */
    public FallbackCompleteListener(f_2 manager, String str, String str2, String str3) {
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
