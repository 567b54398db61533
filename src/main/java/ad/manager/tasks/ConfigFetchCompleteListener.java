/*
 * Completion callback that stores task.u() in host.signedIn. When that is true it starts
 * host.downloadGameFile with the saved key, value and blank and a false final flag; when it is
 * false it calls host.notifyDownloadFileFailed(0) at once, without a second attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigFetchCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;
    public final String blank;

    public ConfigFetchCompleteListener(f_2 host, String key, String value, String blank) {
        this.host = host;
        this.key = key;
        this.value = value;
        this.blank = blank;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        host.signedIn = task.u();
        if (host.signedIn) {
            host.downloadGameFile(key, value, blank, false);
        } else {
            host.notifyDownloadFileFailed(0);
        }
    }
}
