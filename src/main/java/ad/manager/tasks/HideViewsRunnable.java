/*
 * Sets every banner view of its owner to GONE, leaving the list and its views in place. A null
 * list is skipped.
 */
package ad.manager.tasks;

import android.view.View;

import com.facebook.m.t.s.a;

public class HideViewsRunnable implements Runnable {
    public final a owner;

    public HideViewsRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bannerViews == null) return;
        for (View v : owner.bannerViews) {
            v.setVisibility(View.GONE);
        }
    }
}
