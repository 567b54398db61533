package com.facebook.m.t.s;

import static org.junit.Assert.fail;

import com.calratec.sdk.test.GameHost;

import java.util.function.BooleanSupplier;

/**
 * The ad loops are threads that sleep in real time and post their work to the main looper, whose
 * clock only moves when a test moves it: tests wait for them with these.
 */
final class AdWait {
    private AdWait() {
    }

    /** Runs the main looper for about the given real time, with its clock standing still. */
    static void settle(long realMillis) throws InterruptedException {
        long end = System.nanoTime() + realMillis * 1_000_000L;
        while (System.nanoTime() < end) {
            GameHost.idle();
            Thread.sleep(50);
        }
        GameHost.idle();
    }

    /** Moves the clock on in small steps until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        wait(condition, 100);
    }

    /** Runs the main looper, its clock standing still, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        wait(condition, 0);
    }

    private static void wait(BooleanSupplier condition, long stepMillis) throws InterruptedException {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            GameHost.advance(stepMillis);
            Thread.sleep(50);
        }
    }
}
