package ad.manager.tasks;

import android.view.View;

import com.facebook.network.a;

public class HideViewsRunnable implements Runnable {
    public final a owner;

    public HideViewsRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null list is a no-op. Views stay in the list and are only hidden.
        if (owner.OooO0o == null) return;
        for (View v : owner.OooO0o) {
            v.setVisibility(View.GONE);
        }
    }
}
