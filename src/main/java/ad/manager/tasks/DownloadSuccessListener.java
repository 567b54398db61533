/*
 * On a successful task, logs a debug line, copies the loadedAt value given at construction into
 * the manager's pendingVersion, and only then calls notifyDownloadFileSuccess, so pendingVersion
 * is already updated when that notification runs.
 */
package ad.manager.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * 下载成功监听
 */
public class DownloadSuccessListener implements OnSuccessListener {
    public final f_2 adManager;
    public final long loadedAt;

    public DownloadSuccessListener(f_2 manager, long j) {
        this.adManager = manager;
        this.loadedAt = j;
    }

    @Override
    public void onSuccess(Object obj) {
        com.google.firebase.storage.t.a snapshot = (com.google.firebase.storage.t.a) obj;
        LogUtil.logDebug("downloadGameFile success");
        f_2 manager = this.adManager;
        manager.pendingVersion = this.loadedAt;
        manager.notifyDownloadFileSuccess();
    }
}
