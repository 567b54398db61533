package com.mopub.common.logging;

/**
 * Stand-in for the MoPub ad SDK's log settings (ad service, see README): the log levels the
 * configuration takes.
 */
public class MoPubLog {
    public enum LogLevel {
        DEBUG, INFO
    }
}
