package ad.manager.tasks;

import com.facebook.network.a;

/**
 * 看门狗线程
 */
public class ClickWatchdogThread extends Thread {
    public final a adManager;

    public ClickWatchdogThread(a manager) {
        this.adManager = manager;
    }

    @Override
    public void run() {
        super.run();
        setName("MJICL");
        while (true) {
            try {
                // 时间戳超过 500ms 后清零并触发回调
                if (0L < this.adManager.Oooo0o0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    a manager = this.adManager;
                    if (currentTimeMillis - manager.Oooo0o0 > 500L) {
                        manager.Oooo0o0 = 0L;
                        a instance = a.OooooOO;
                        manager.Oooo0OO();
                    }
                }
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
