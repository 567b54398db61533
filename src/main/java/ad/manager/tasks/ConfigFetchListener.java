/*
 * Completion listener that records task.u() in owner.signedIn and, when it is true, calls
 * owner.downloadGameFile(key, path, name, false). On a false result it starts one more task
 * through owner.auth.g().e(...) and attaches a nested listener that follows the same rule. A
 * success on either attempt downloads the file.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ConfigFetchListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String key;
    public final String path;
    public final String name;

    public ConfigFetchListener(f_2 firebaseManager, String key, String path, String name) {
        this.owner = firebaseManager;
        this.key = key;
        this.path = path;
        this.name = name;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.downloadGameFile(key, path, name, false);
        } else {
            // Second attempt through OooO0oO before reporting failure
            owner.auth.g().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(@NonNull Task<Object> task) {
                    owner.signedIn = task.u();
                    if (owner.signedIn) {
                        owner.downloadGameFile(key, path, name, false);
                    } else {
                        // Reached only after both attempts returned false; no third attempt is
                        // made.
                        owner.notifyDownloadFileFailed(0);
                    }
                }
            });
        }
    }
}
