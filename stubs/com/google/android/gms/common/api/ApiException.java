package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' API failure (see README): carries the status code, e.g.
 * CommonStatusCodes.SIGN_IN_REQUIRED from a silent sign-in while nobody is signed in.
 */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
