package ad.manager.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

import com.facebook.m.t.s.f_2;

/**
 * Task success listener that ignores its result.
 */
public class VoidSuccessListener implements OnSuccessListener {
    public VoidSuccessListener(f_2 owner) {}

    @Override
    public void onSuccess(Object o) {
        // A non-Void result would throw ClassCastException here; the value is unused.
        Void result = (Void) o;
    }
}
