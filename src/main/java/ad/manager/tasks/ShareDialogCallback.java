/*
 * Facebook dialog callback that forwards invite outcomes to the manager. a() reports invite
 * success, while both b() with an error and onCancel report invite failure, so a cancel and an
 * error look the same to the receiver.
 */
package ad.manager.tasks;

import com.facebook.FacebookException;
import com.facebook.e_2;
import com.facebook.m.t.s.h_2;
import com.facebook.share.widget.a;

public class ShareDialogCallback implements e_2<a.d_2> {
    public final h_2 manager;

    public ShareDialogCallback(h_2 sdkBridge) {
        this.manager = sdkBridge;
    }

    @Override
    public void a(a.d_2 result) {
        manager.notifyFacebookInviteSuccess();
    }

    @Override
    public void b(FacebookException error) {
        manager.notifyFacebookInviteFailed();
    }

    @Override
    public void onCancel() {
        manager.notifyFacebookInviteFailed();
    }
}
