package com.facebook;

/**
 * Stand-in for the Facebook SDK's resource class (social service, see README). The profile
 * picture size is the framework's app icon size, a resource every Android has.
 */
public final class R {
    public static final class dimen {
        public static final int com_facebook_profilepictureview_preset_size_normal = android.R.dimen.app_icon_size;
    }
}
