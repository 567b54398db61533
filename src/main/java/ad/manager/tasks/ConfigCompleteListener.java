/*
 * Completion callback for a Google Play services task. It stores the value of task.u() in the
 * shared host.signedIn flag, then either asks host to fetch metadata with the three saved strings
 * or reports a metadata failure, with no second attempt.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigCompleteListener implements OnCompleteListener<Object> {
    public final f_2 host;
    public final String key;
    public final String value;
    public final String blank;

    public ConfigCompleteListener(f_2 host, String key, String value, String blank) {
        this.host = host;
        this.key = key;
        this.value = value;
        this.blank = blank;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        // The flag is written to the shared host before branching, so code that reads
        // host.signedIn sees this result on both paths.
        host.signedIn = task.u();
        if (host.signedIn) {
            host.fetchMetaData(key, value, blank);
        } else {
            host.notifyMetaDataFailed();
        }
    }
}
