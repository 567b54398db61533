/*
 * Stores task.u() in the manager's signedIn and, if true, calls uploadGameFile with the stored
 * placement, key and value plus true. If false, it makes one more attempt through auth.g().e(...),
 * whose listener repeats the same check and upload; a second false result is dropped with no
 * failure call.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 广告位加载监听
 */
public class PlacementLoadListener implements OnCompleteListener<Object> {

    public final f_2 adManager;
    public final String placement;
    public final String value;
    public final String key;

    /**
     * As in the other listeners, str2 fills key and str3 fills value.
     */
    public PlacementLoadListener(f_2 manager, String str, String str2, String str3) {
        this.adManager = manager;
        this.placement = str;
        this.key = str2;
        this.value = str3;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        this.adManager.signedIn = task.u();
        if (this.adManager.signedIn) {
            this.adManager.uploadGameFile(this.placement, this.key, this.value, true);
            // Returning here keeps the second attempt below from starting after an upload has
            // already been requested.
            return;
        }
        // 失败时重新执行一次后再处理
        this.adManager.auth.g().e(new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull Task<Object> task2) {
                PlacementLoadListener.this.adManager.signedIn = task2.u();
                if (PlacementLoadListener.this.adManager.signedIn) {
                    PlacementLoadListener.this.adManager.uploadGameFile(PlacementLoadListener.this.placement, PlacementLoadListener.this.key, PlacementLoadListener.this.value, true);
                }
            }
        });
    }
}
