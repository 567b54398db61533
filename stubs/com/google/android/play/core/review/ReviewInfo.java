package com.google.android.play.core.review;

/** Stand-in for Play Core's review flow ticket (Play Store review flow; see README). */
public final class ReviewInfo {
    ReviewInfo() {
    }
}
