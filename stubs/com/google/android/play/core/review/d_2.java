package com.google.android.play.core.review;

import android.content.Context;

/** Stand-in for Play Core's ReviewManagerFactory under its shrunk name; a = create (see README). */
public class d_2 {
    public static c a(Context context) {
        return new c();
    }
}
