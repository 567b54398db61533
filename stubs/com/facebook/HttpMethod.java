package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph request method (social service, see README).
 */
public enum HttpMethod {
    GET
}
