package ad.manager.tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import com.facebook.m.t.s.f_2;

/**
 * Task failure listener with an empty callback.
 */
public class EmptyFailureListener implements OnFailureListener {
    public EmptyFailureListener(f_2 owner) {}

    /**
     * The exception is dropped without logging, and no state on the owner changes.
     */
    @Override
    public void onFailure(@NonNull Exception e) {}
}
