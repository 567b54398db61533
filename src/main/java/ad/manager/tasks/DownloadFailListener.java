/*
 * Handles a failed task by printing the stack trace, logging an error and calling
 * notifyDownloadFileFailed(0) on the held manager; the exception itself is not passed to the
 * manager.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * 下载失败监听
 */
public class DownloadFailListener implements OnFailureListener {
    public final f_2 adManager;

    public DownloadFailListener(f_2 manager) {
        this.adManager = manager;
    }

    @Override
    public void onFailure(@NonNull Exception exc) {
        exc.printStackTrace();
        LogUtil.logError("downloadGameFile failed");
        f_2 instance = f_2.instance;
        this.adManager.notifyDownloadFileFailed(0);
    }
}
