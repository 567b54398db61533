package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.i;
import com.facebook.share.model.AppInviteContent;

/**
 * Stand-in for the Facebook SDK's app invite dialog (social service, see README). Showing starts
 * the host's Facebook invite screen: startActivityForResult(Intent "com.facebook.APP_INVITE" with
 * extras "app_link_url", "preview_image_url", request code 64208). The host's answer comes back
 * through the CallbackManager's onActivityResult: RESULT_OK is success, an "error" extra (its
 * message) an error, RESULT_CANCELED a cancel.
 */
public class a extends i<AppInviteContent, a.d_2> {
    public static final int REQUEST_CODE = 64208;

    /** The invite result; the SDK reads nothing from it. */
    public static class d_2 {
    }

    public a(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    /** Shows the invite dialog for the content. */
    public static void o(Activity activity, AppInviteContent content) {
        new a(activity).start("com.facebook.APP_INVITE", content.toExtras());
    }

    @Override
    protected d_2 result() {
        return new d_2();
    }
}
