/*
 * Completion listener for a Void task that only writes the same debug line, whatever the task's
 * outcome. The constructor argument is not kept.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LogoutCompleteListener implements OnCompleteListener<Void> {
    public LogoutCompleteListener(h_2 sdkBridge) {
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        LogUtil.logDebug("google lgoout success");
    }
}
