/*
 * On completion, stores task.u() in signedIn and calls queryScores with the placement when it is
 * true. When it is false, it calls auth.g().e(...) once more; that nested listener queries on true
 * and calls notifyScoresFailed on false, so failure is reported only after both results come back
 * false.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 准备监听
 */
public class ReadyListener implements OnCompleteListener<Object> {
    public final f_2 adManager;
    public final String placement;

    public ReadyListener(f_2 manager, String str) {
        this.adManager = manager;
        this.placement = str;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task2) {
        this.adManager.signedIn = task2.u();
        if (this.adManager.signedIn) {
            this.adManager.queryScores(this.placement);
            // Without this return the second attempt below would also run after a successful
            // query.
            return;
        }
        // 失败时重新执行一次，仍失败则通知
        this.adManager.auth.g().e(new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull Task<Object> task3) {
                ReadyListener.this.adManager.signedIn = task3.u();
                if (ReadyListener.this.adManager.signedIn) {
                    ReadyListener.this.adManager.queryScores(ReadyListener.this.placement);
                } else {
                    ReadyListener.this.adManager.notifyScoresFailed();
                }
            }
        });
    }
}
