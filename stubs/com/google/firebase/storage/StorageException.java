package com.google.firebase.storage;

/**
 * Stand-in for Firebase Storage's failure (local replacement of Firebase, see README). f() is
 * getErrorCode: -13010 object not found, -13040 canceled, -13000 unknown (e.g. unreadable file).
 */
public class StorageException extends Exception {
    static final int ERROR_UNKNOWN = -13000;
    static final int ERROR_OBJECT_NOT_FOUND = -13010;
    static final int ERROR_CANCELED = -13040;
    private final int code;

    StorageException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int f() {
        return code;
    }
}
