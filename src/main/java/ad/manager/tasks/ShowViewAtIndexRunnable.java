/*
 * Makes exactly one of the owner's banners visible by hiding all of them and then showing the one
 * at index. A null list, an index of -1, or an index at or past the list size leaves the views
 * unchanged. Any exception is printed.
 */
package ad.manager.tasks;

import android.view.View;

import com.facebook.m.t.s.a;

/**
 * Example: with three banners and index 1, banners 0 and 2 end up GONE and banner 1 ends up
 * VISIBLE.
 */
public class ShowViewAtIndexRunnable implements Runnable {
    public final a owner;
    public final int index;

    public ShowViewAtIndexRunnable(a owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (owner.bannerViews == null) return;
        try {
            if (-1 == index || index >= owner.bannerViews.size()) return;
            for (View v : owner.bannerViews) {
                v.setVisibility(View.GONE);
            }
            owner.bannerViews.get(index).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
