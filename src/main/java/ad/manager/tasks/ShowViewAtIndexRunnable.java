package ad.manager.tasks;

import android.view.View;

import com.facebook.network.a;

public class ShowViewAtIndexRunnable implements Runnable {
    public final a owner;
    public final int index;

    public ShowViewAtIndexRunnable(a owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (owner.OooO0o == null) return;
        try {
            // -1 or an index past the end leaves every view as it was. Otherwise all views are
            // hidden, then the one at index is shown.
            if (-1 == index || index >= owner.OooO0o.size()) return;
            for (View v : owner.OooO0o) {
                v.setVisibility(View.GONE);
            }
            owner.OooO0o.get(index).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
