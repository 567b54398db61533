/*
 * Stores task.u() in the manager's signedIn and, when true, calls submitScore with the stored
 * placement, getPlayerId() and the stored slot. When false, it calls auth.g().e(...) once; the
 * nested listener updates signedIn again and submits the same way only if it is now true,
 * otherwise nothing is reported.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 重试加载
 */
public class RetryLoadListener implements OnCompleteListener<Object> {

    public final f_2 adManager;
    public final String placement;
    public final int slot;

    public RetryLoadListener(f_2 manager, String str, int i) {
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
            // Returning here keeps a successful submit from also starting the second attempt.
            return;
        }
        // 失败时重新执行一次后再写入
        this.adManager.auth.g().e(new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull Task<Object> task2) {
                RetryLoadListener.this.adManager.signedIn = task2.u();
                if (RetryLoadListener.this.adManager.signedIn) {
                    f_2 manager = RetryLoadListener.this.adManager;
                    manager.submitScore(RetryLoadListener.this.placement, manager.getPlayerId(), RetryLoadListener.this.slot);
                }
            }
        });
    }
}
