/*
 * Completion callback that stores task.u() in host.signedIn and, when it is true, downloads the
 * game file with the saved strings and a true final flag. A false result gets one retry through a
 * nested listener, and host.notifyDownloadFileFailed(0) runs only if that result is also false.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigSyncCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;
    public final String blank;

    public ConfigSyncCompleteListener(f_2 host, String key, String value, String blank) {
        this.host = host;
        this.key = key;
        this.value = value;
        this.blank = blank;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        host.signedIn = task.u();
        if (host.signedIn) {
            host.downloadGameFile(key, value, blank, true);
        } else {
            // Both attempts pass true as the last argument to downloadGameFile, and the retry
            // reads the same key, value and blank captured at construction.
            host.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> task) {
                    host.signedIn = task.u();
                    if (host.signedIn) {
                        host.downloadGameFile(key, value, blank, true);
                    } else {
                        host.notifyDownloadFileFailed(0);
                    }
                }
            });
        }
    }
}
