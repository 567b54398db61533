/*
 * Completion listener whose onComplete stores task.u() into owner.signedIn and, only if it is
 * true, calls owner.uploadGameFile(key, path, name, true). On false it does nothing more, so no
 * failure is reported from here.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigRetryListener implements OnCompleteListener<Object> {
    public final String key;
    public final String path;
    public final String name;
    public final f_2 owner;

    public ConfigRetryListener(f_2 ageFirebaseManager, String str, String str2, String str3) {
        this.owner = ageFirebaseManager;
        this.key = str;
        this.path = str2;
        this.name = str3;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.uploadGameFile(key, path, name, true);
        }
    }
}
