/*
 * Shows the owner's banners. A list of exactly one is made VISIBLE directly. Any other size,
 * including an empty list, posts a::nCkSBS through MainThreadPoster with zero delay. A null list
 * is skipped.
 */
package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import android.view.View;

import com.facebook.m.t.s.a;

public class ShowViewsRunnable implements Runnable {
    public final a owner;

    public ShowViewsRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bannerViews == null) return;
        if (1 == owner.bannerViews.size()) {
            for (View v : owner.bannerViews) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            MainThreadPoster.instance.postDelayedAction(a::nCkSBS, 0L);
        }
    }
}
