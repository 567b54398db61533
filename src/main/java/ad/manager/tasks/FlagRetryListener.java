/*
 * Records task.u() as the manager's signedIn. When that is false, it calls g() on the manager's
 * auth and passes e() a second listener, which only overwrites signedIn with that task's u()
 * result and makes no further attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FlagRetryListener implements OnCompleteListener<Object> {

    public final f_2 adManager;

    public FlagRetryListener(f_2 manager) {
        this.adManager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task2) {
        this.adManager.signedIn = task2.u();
        if (task2.u()) {
            return;
        }
        // 失败时重新执行一次并更新标记
        this.adManager.auth.g().e(new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull Task<Object> task3) {
                FlagRetryListener.this.adManager.signedIn = task3.u();
            }
        });
    }
}
