package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.facebook.network.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 重试加载
 */
public class RetryLoadListener implements OnCompleteListener<Object> {

    public final f_2 adManager;
    public final String placement;
    public final int slot;

    public RetryLoadListener(f_2 manager, String str, int i) {
        this.adManager = manager;
        this.placement = str;
        this.slot = i;
    }

    @Override
    public void onComplete(@NonNull Task<Object> task) {
        // OooO is overwritten with each outcome, including the retry's, so it always reflects the
        // latest attempt.
        this.adManager.OooO = task.u();
        if (this.adManager.OooO) {
            f_2 manager = this.adManager;
            manager.OooO00o(this.placement, manager.OooO0o(), this.slot);
            return;
        }
        // 失败时重新执行一次后再写入
        this.adManager.OooO0oO.g().e(new OnCompleteListener<Object>() {
            @Override
            public void onComplete(@NonNull Task<Object> task2) {
                RetryLoadListener.this.adManager.OooO = task2.u();
                if (RetryLoadListener.this.adManager.OooO) {
                    f_2 manager = RetryLoadListener.this.adManager;
                    manager.OooO00o(RetryLoadListener.this.placement, manager.OooO0o(), RetryLoadListener.this.slot);
                }
            }
        });
    }
}
