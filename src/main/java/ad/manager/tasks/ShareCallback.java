/*
 * Facebook share callback that forwards outcomes to the manager. a() reports share success, while
 * both b() with an error and onCancel report share failure, so the receiver sees a cancel and an
 * error the same way.
 */
package ad.manager.tasks;

import com.facebook.FacebookException;
import com.facebook.e_2;
import com.facebook.m.t.s.h_2;
import com.facebook.share.a;

public class ShareCallback implements e_2<a> {
    public final h_2 manager;

    public ShareCallback(h_2 sdkBridge) {
        this.manager = sdkBridge;
    }

    @Override
    public void a(a result) {
        manager.notifyFacebookShareSuccess();
    }

    @Override
    public void b(FacebookException error) {
        manager.notifyFacebookShareFailed();
    }

    @Override
    public void onCancel() {
        manager.notifyFacebookShareFailed();
    }
}
