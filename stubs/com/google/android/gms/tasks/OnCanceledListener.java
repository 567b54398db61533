package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' task cancel listener (see README). The SDK's own listeners
 * implement it; no task of the stand-ins is attached one.
 */
public interface OnCanceledListener {
    void onCanceled();
}
