package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' OAuth scope (see README): a scope name, equal by name. Sign-in
 * options request scopes and a signed-in account holds the ones granted.
 */
public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
