/*
 * Runs the share stored on h_2 when the dialog is clicked. A pendingShareType of 1 calls
 * shareImageGeneric and 2 calls shareImageText, each with the pending text, title and URL and an
 * empty second argument. The type is then reset to 0, so a repeat click does nothing. Other types
 * are ignored.
 */
package ad.manager.tasks;

import android.content.DialogInterface;

import com.facebook.m.t.s.h_2;

/**
 * Handles clicks on the dialog action button.
 */
public class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final h_2 owner;

    public DialogActionClickListener(h_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (1 == owner.pendingShareType) {
            owner.shareImageGeneric(owner.pendingShareText, "", owner.pendingShareTitle, owner.pendingShareUrl);
            owner.pendingShareType = 0;
        } else if (2 == owner.pendingShareType) {
            owner.shareImageText(owner.pendingShareText, "", owner.pendingShareTitle, owner.pendingShareUrl);
            owner.pendingShareType = 0;
        }
    }
}
