/*
 * Completion listener that stores task.u() in owner.signedIn. When that value is true it calls
 * owner.fetchMetaData(key, path, name); when it is false it calls owner.notifyMetaDataFailed().
 * Exactly one of the two runs per completion.
 */
package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginCompleteListener implements OnCompleteListener<Object> {
    public final String key;
    public final String path;
    public final String name;
    public final f_2 owner;

    public LoginCompleteListener(f_2 firebaseManager, String str, String str2, String str3) {
        this.owner = firebaseManager;
        this.key = str;
        this.path = str2;
        this.name = str3;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        owner.signedIn = task.u();
        if (owner.signedIn) {
            owner.fetchMetaData(key, path, name);
        } else {
            owner.notifyMetaDataFailed();
        }
    }
}
