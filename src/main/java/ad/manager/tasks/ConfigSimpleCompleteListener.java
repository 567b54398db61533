/*
 * Completion callback that stores task.u() in host.signedIn and uploads the exception file for the
 * saved key and value only when that value is true.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigSimpleCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;

    public ConfigSimpleCompleteListener(f_2 host, String key, String value) {
        this.host = host;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        host.signedIn = task.u();
        // A false result ends here, with no retry and no failure notice; the only trace is the
        // false value left in host.signedIn.
        if (host.signedIn) {
            host.uploadExceptionFile(key, value);
        }
    }
}
