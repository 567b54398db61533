package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's share result (social service, see README); the SDK reads nothing
 * from it.
 */
public class a {
}
