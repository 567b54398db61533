/*
 * Only copies the completed task's u() result into the manager's signedIn field, with no follow-up
 * call either way.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 开关更新监听
 */
public class FlagUpdateListener2 implements OnCompleteListener<Object> {
    public final f_2 adManager;

    public FlagUpdateListener2(f_2 manager) {
        this.adManager = manager;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        // Plain assignment, so whichever listener completes last decides the value of signedIn.
        this.adManager.signedIn = task.u();
    }
}
