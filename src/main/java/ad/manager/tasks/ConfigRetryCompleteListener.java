/*
 * Completion callback that stores task.u() in host.signedIn and, when it is true, queries the
 * infobox item for the saved key and value. A false result gets one more try through a nested
 * listener before host.notifyInfoboxUpdateFailed() is called.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigRetryCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;

    public ConfigRetryCompleteListener(f_2 host, String key, String value) {
        this.host = host;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        host.signedIn = task.u();
        if (host.signedIn) {
            host.queryInfoboxItem(key, value);
        } else {
            // The nested listener receives its own task, so host.signedIn ends up holding the
            // second result. The key and value are reused unchanged.
            host.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> task) {
                    host.signedIn = task.u();
                    if (host.signedIn) {
                        host.queryInfoboxItem(key, value);
                    } else {
                        host.notifyInfoboxUpdateFailed();
                    }
                }
            });
        }
    }
}
