package com.facebook.internal;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook SDK's image downloader (social service, see README). A profile picture
 * is a plain bitmap of the asked size in one solid colour taken from the user id, answered to the
 * request's callback on the main looper unless the request was cancelled first. No cached redirect
 * is ever used.
 */
public class p {
    /** Cancels a request whose answer has not come yet. */
    public static void c(q request) {
        request.cancelled = true;
    }

    /** Downloads the picture the request names. */
    public static void e(final q request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.cancelled || request.callback == null) {
                return;
            }
            r response;
            try {
                Uri uri = request.uri;
                int width = Integer.parseInt(uri.getQueryParameter("width"));
                int height = Integer.parseInt(uri.getQueryParameter("height"));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFF000000 | uri.getPathSegments().get(0).hashCode());
                response = new r(request, bitmap, null, false);
            } catch (RuntimeException e) {
                response = new r(request, null, e, false);
            }
            request.callback.a(response);
        });
    }
}
