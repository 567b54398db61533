package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.facebook.network.a;
import com.facebook.network.c;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

/**
 * Every 5 s, posts a load to the main thread for each interstitial that a.OooO0OO accepts. This
 * happens only while c.iNCn() is nonzero and owner.OooO0OO is true.
 */
public class InterstitialLoopThread extends Thread {
    public final a owner;

    public InterstitialLoopThread(final a owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        setName("MJIL");
        while (true) {
            try {
                // Oooo00o counts loads run since this pass began. Increments happen on the main
                // thread, so loads from a previous pass can land after this reset.
                owner.Oooo00o = 0;
                if (c.iNCn() != 0 && owner.OooO0OO) {
                    for (final Map.Entry<String, MoPubInterstitial> entry : owner.OooOO0o.entrySet()) {
                        if (a.OooO0OO(owner, entry.getValue())) {
                            MainThreadPoster.instance.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Records the load start time in milliseconds for each
                                    // interstitial.
                                    owner.OooOOO.put(entry.getValue(), System.currentTimeMillis());
                                    entry.getValue().load();
                                    // State 1 moves to 3 once a load starts; other states stay as
                                    // they are.
                                    if (1 == owner.OooO00o_5) {
                                        owner.OooO00o_5 = 3;
                                    }
                                    ++owner.Oooo00o;
                                }
                            }, 0L);
                        }
                    }
                }
                // A nonpositive Oooo0o disables this check. Otherwise owner.Oooo0OO() runs once
                // more than Oooo0OO ms have passed since it.
                if (0L < owner.Oooo0o) {
                    final long now = System.currentTimeMillis();
                    if (now - owner.Oooo0o > owner.Oooo0OO) {
                        owner.Oooo0OO();
                    }
                }
                sleep(5000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
