package ad.manager.tasks;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubView;

public class ClearViewsRunnable implements Runnable {
    public final a owner;

    public ClearViewsRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Every entry must be a MoPubView with a ViewGroup parent. The list and bannerLoadStartedAt are reset
        // afterward.
        for (View v : owner.bannerViews) {
            ((ViewGroup) v.getParent()).removeView(v);
            ((MoPubView) v).destroy();
        }
        owner.bannerLoadStartedAt = 0L;
        owner.bannerViews.clear();
    }
}
