package ad.manager.tasks;

import ad.manager.core.thread.MainThreadPoster;

import android.view.View;

import com.facebook.network.a;

public class ShowViewsRunnable implements Runnable {
    public final a owner;

    public ShowViewsRunnable(a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.OooO0o == null) return;
        // Views are shown directly only when there is exactly one. Zero or several defer to
        // a::nCkSBS through MainThreadPoster with no delay.
        if (1 == owner.OooO0o.size()) {
            for (View v : owner.OooO0o) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            MainThreadPoster.instance.postDelayedAction(a::nCkSBS, 0L);
        }
    }
}
