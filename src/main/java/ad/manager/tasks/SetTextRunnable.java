package ad.manager.tasks;

import android.widget.TextView;

import com.facebook.m.t.s.a;

public class SetTextRunnable implements Runnable {
    public final a owner;
    public final String text;

    public SetTextRunnable(a owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        TextView view = owner.loadingTextView;
        // Skips when loadingTextView is null. As a view update, this belongs on the main thread.
        if (view != null) {
            view.setText(text);
        }
    }
}
