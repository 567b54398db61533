package com.facebook;

/**
 * Stand-in for the Facebook SDK's exception (sign-in and social service, see README).
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
