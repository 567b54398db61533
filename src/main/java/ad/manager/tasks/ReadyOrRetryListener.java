/*
 * Single-attempt form: stores task.u() in signedIn, then calls queryScores with the placement when
 * true or notifyScoresFailed when false, with no further call through auth.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ReadyOrRetryListener implements OnCompleteListener<Object> {

    public final f_2 adManager;
    public final String placement;

    public ReadyOrRetryListener(f_2 manager, String str) {
        this.adManager = manager;
        this.placement = str;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task2) {
        this.adManager.signedIn = task2.u();
        // Exactly one of the two manager calls runs for each completion.
        if (this.adManager.signedIn) {
            this.adManager.queryScores(this.placement);
        } else {
            this.adManager.notifyScoresFailed();
        }
    }
}
