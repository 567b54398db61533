package ad.manager.tasks;

import com.facebook.m.t.s.a;

public class ArrayDispatchTask implements Runnable {
    public final a adManager;
    public final String[] placements;
    public final int mode;
    public final int level;
    public final int limit;

    public ArrayDispatchTask(a manager, String[] strArr, int i, int i2, int i3) {
        this.adManager = manager;
        this.placements = strArr;
        this.mode = i;
        this.level = i2;
        this.limit = i3;
    }

    @Override
    public void run() {
        // Forwards all captured arguments to the static initBannerWhenReady, so the work runs on whichever
        // thread executes this task.
        a.initBannerWhenReady(this.adManager, this.placements, this.mode, this.level, this.limit);
    }
}
