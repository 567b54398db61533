package com.facebook;

/**
 * Stand-in for the Facebook SDK's Graph response under its real name (social service, see
 * README); its members are on the shrunk-name subclass j.
 */
public class GraphResponse {
}
