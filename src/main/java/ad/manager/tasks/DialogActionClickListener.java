package ad.manager.tasks;

import android.content.DialogInterface;

import com.facebook.network.h_2;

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
        // OooOOO selects the call: 1 runs OooO00o, 2 runs OooO0O0, and anything else does nothing.
        // It is reset to 0 only after a call.
        if (1 == owner.OooOOO) {
            owner.OooO00o(owner.OooOOOO, "", owner.OooOOo0, owner.OooOOo);
            owner.OooOOO = 0;
        } else if (2 == owner.OooOOO) {
            owner.OooO0O0(owner.OooOOOO, "", owner.OooOOo0, owner.OooOOo);
            owner.OooOOO = 0;
        }
    }
}
