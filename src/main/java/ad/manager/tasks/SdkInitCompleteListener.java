/*
 * Completion callback that stores task.u() in host.signedIn and uploads the exception file for the
 * saved key and value when that value is true. A false result gets one retry through
 * host.auth.g().e with a nested listener.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SdkInitCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;

    public SdkInitCompleteListener(f_2 host, String key, String value) {
        this.host = host;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        host.signedIn = task.u();
        if (host.signedIn) {
            host.uploadExceptionFile(key, value);
        } else {
            // If the retry result is also false nothing further happens: no failure is reported,
            // and host.signedIn is left false.
            host.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> task) {
                    host.signedIn = task.u();
                    if (host.signedIn) {
                        host.uploadExceptionFile(key, value);
                    }
                }
            });
        }
    }
}
