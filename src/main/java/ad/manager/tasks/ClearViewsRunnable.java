package ad.manager.tasks;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.network.a;
import com.mopub.mobileads.MoPubView;

public class ClearViewsRunnable implements Runnable {
    public final a owner;

    public ClearViewsRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Every entry must be a MoPubView with a ViewGroup parent. The list and OooO0oo are reset
        // afterward.
        for (View v : owner.OooO0o) {
            ((ViewGroup) v.getParent()).removeView(v);
            ((MoPubView) v).destroy();
        }
        owner.OooO0oo = 0L;
        owner.OooO0o.clear();
    }
}
