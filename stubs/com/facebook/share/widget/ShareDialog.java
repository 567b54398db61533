package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.i;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook SDK's share dialog (social service, see README). Showing starts the
 * host's Facebook share screen: startActivityForResult(Intent "com.facebook.SHARE" with extras
 * "url", "title", "description", request code 64207). The host's answer comes back through the
 * CallbackManager's onActivityResult: RESULT_OK is success, an "error" extra (its message) an
 * error, RESULT_CANCELED a cancel.
 */
public class ShareDialog extends i<ShareContent, com.facebook.share.a> {
    public static final int REQUEST_CODE = 64207;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    /** Whether the dialog can show this kind of content: the host's screen shares links. */
    public static boolean r(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    /** Shows the dialog for the content. */
    public void i(ShareContent content) {
        start("com.facebook.SHARE", content.toExtras());
    }

    @Override
    protected com.facebook.share.a result() {
        return new com.facebook.share.a();
    }
}
