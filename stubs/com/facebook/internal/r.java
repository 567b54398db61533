package com.facebook.internal;

import android.graphics.Bitmap;

/**
 * Stand-in for the Facebook SDK's image response (social service, see README): c the request, a the
 * bitmap, b the error, d whether a cached redirect was used.
 */
public class r {
    private final q request;
    private final Bitmap bitmap;
    private final Exception error;
    private final boolean cachedRedirect;

    r(q request, Bitmap bitmap, Exception error, boolean cachedRedirect) {
        this.request = request;
        this.bitmap = bitmap;
        this.error = error;
        this.cachedRedirect = cachedRedirect;
    }

    public q c() {
        return request;
    }

    public Bitmap a() {
        return bitmap;
    }

    public Exception b() {
        return error;
    }

    public boolean d() {
        return cachedRedirect;
    }
}
