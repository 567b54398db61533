/*
 * Completion callback that stores task.u() in host.signedIn and fetches metadata for the saved
 * strings when it is true. When it is false the code makes one more attempt before giving up.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigRemoteCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;
    public final String blank;

    public ConfigRemoteCompleteListener(f_2 host, String key, String value, String blank) {
        this.host = host;
        this.key = key;
        this.value = value;
        this.blank = blank;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        host.signedIn = task.u();
        if (host.signedIn) {
            host.fetchMetaData(key, value, blank);
        } else {
            // The retry registers a nested listener through host.auth.g().e. Its result overwrites
            // host.signedIn again, and host.notifyMetaDataFailed() runs only if that second value
            // is also false, so a failure is reported only after both results come back false.
            host.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> task) {
                    host.signedIn = task.u();
                    if (host.signedIn) {
                        host.fetchMetaData(key, value, blank);
                    } else {
                        host.notifyMetaDataFailed();
                    }
                }
            });
        }
    }
}
