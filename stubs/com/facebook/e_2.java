package com.facebook;

/**
 * Stand-in for the Facebook SDK's result callback under its shrunk name (social service, see
 * README), as the share and invite dialogs use it: a is success, b is error.
 */
public interface e_2<RESULT> {
    void a(RESULT result);

    void b(FacebookException error);

    void onCancel();
}
