/*
 * Thread MJISDK polls every 5 s and posts one SdkInitRunnable for host to the main thread once a
 * start condition holds. It then keeps polling until three e_2 flags are all true. An interrupt
 * ends the wait quietly, and any other exception also ends the thread.
 */
package ad.manager.tasks;

import app.core.util.thread.MainThreadPoster;

import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;

public class SdkInitWaitThread extends Thread {
    public final h_2 host;
    public final int timeoutSeconds;

    public SdkInitWaitThread(final h_2 host, final int timeoutSeconds) {
        this.host = host;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void run() {
        super.run();
        setName("MJISDK");

        boolean deadTimeout = false;
        int elapsedSeconds = 0;
        boolean foreachAds = false;
        // Waits for the timeout or the native delay, starts init once, then polls until all flags are set.
        while (!deadTimeout) {
            try {
                Thread.sleep(5000);
                elapsedSeconds += 5;

                final int sas = h_2.gSAs();
                if (elapsedSeconds < timeoutSeconds) {
                    // Before the timeout, a start needs a positive h_2.gSAs() value that
                    // elapsedSeconds has reached. Time moves in 5 s steps, so with timeoutSeconds
                    // 30 and gSAs 12 init starts at 15 s; with gSAs 0 it starts at 30 s.
                    if (sas <= 0 || elapsedSeconds < sas) {
                        continue;
                    }
                }

                // foreachAds limits the post to one, and later passes only re-check the flags.
                // gSAs is re-read on each pass, so a change made before the start still counts.
                if (!foreachAds) {
                    MainThreadPoster.instance.postDelayed(new SdkInitRunnable(host), 0);
                    foreachAds = true;
                }

                // The flags are checked only on passes at or after the start, so the loop cannot
                // end before init has been posted.
                deadTimeout = e_2.getIsTIS() && e_2.getIsFIES() && e_2.getIsFiIS();
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
