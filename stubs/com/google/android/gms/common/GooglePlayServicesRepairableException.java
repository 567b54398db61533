package com.google.android.gms.common;

/**
 * Stand-in for Play services' "needs an update" exception (see README). The stand-ins never throw
 * it; the advertising id call declares it because the SDK catches it.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
