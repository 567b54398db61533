/*
 * Thread that waits until h_2.ntjsnIlRrr() returns true or the round limit is reached. Each round
 * it hands the round's start time and a label to e_2.fiTPE. An interrupt only cuts one sleep
 * short; the loop continues, and the constructor argument is not kept.
 */
package ad.manager.tasks;

import com.facebook.m.t.s.e_2;
import com.facebook.m.t.s.h_2;

public class InitWaitThread extends Thread {

    public InitWaitThread(h_2 sdkBridge) {
    }

    @Override
    public void run() {
        super.run();
        setName("tjsir");
        long currentTimeMillis = System.currentTimeMillis();
        int iterations = 0;
        // Polls up to 100 times, every 5 seconds, until ntjsnIlRrr() reports true
        while (!h_2.ntjsnIlRrr() && iterations < 100) {
            e_2.fiTPE(currentTimeMillis, "ntjsnIlRrr");
            ++iterations;
            try {
                sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            currentTimeMillis = System.currentTimeMillis();
        }
    }
}
