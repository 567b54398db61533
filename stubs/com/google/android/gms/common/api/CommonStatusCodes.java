package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' status codes (see README): the one the SDK checks.
 */
public class CommonStatusCodes {
    public static final int SIGN_IN_REQUIRED = 4;
}
