package com.facebook;

/**
 * Stand-in for the Facebook SDK's result callback (sign-in service, see README), as login uses it.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onError(FacebookException error);

    void onCancel();
}
