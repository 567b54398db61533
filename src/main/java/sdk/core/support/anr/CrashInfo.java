package sdk.core.support.anr;

/**
 * A main thread that did not answer in time: the error carries the main thread's stack.
 */
public class CrashInfo extends Error {
    public CrashInfo(long durationMillis, StackTraceElement[] mainStack) {
        super("Application Not Responding for at least " + durationMillis + " ms");
        setStackTrace(mainStack);
    }
}
