package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's ReviewManager under its shrunk name (Play Store review flow; see
 * README): a = requestReviewFlow, b = launchReviewFlow. Both complete successfully; the store's
 * review screen is the host's, so the launch only logs one line.
 */
public class c {
    c() {
    }

    public Task<ReviewInfo> a() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> b(Activity activity, ReviewInfo reviewInfo) {
        System.out.println("Play review flow launched");
        return new Task<>(null);
    }
}
