/*
 * Drives the window rate limiter on Robolectric's shadow clock, which moves only when advanceBy is
 * called, so every delay is exact. An allowed attempt opens a window, and an attempt inside it is
 * refused with the time left as its delay. A fresh limiter admits back-to-back attempts. A
 * negative window length refuses the attempt and offers no later one.
 */
package app.ratelimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class WindowRateLimiterTest {

    @Test
    public void oneRequestPerWindowTheRestWaitForItsEnd() {
        RateLimiter limiter = WindowRateLimiter.build();
        limiter.setWindowLengthMillis(1000);

        assertTrue(limiter.attempt().isAttemptAllowed());

        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        AttemptResult second = limiter.attempt();
        assertFalse(second.isAttemptAllowed());
        assertTrue(second.isAttemptAfterDelayAllowed());
        // The wait is what is left of the window, at most the 700 ms after the first attempt.
        long delay = second.getAttemptDelayMillis();
        assertTrue(delay > 0 && delay <= 700);

        // With delay d, advancing d - 1 ms leaves exactly 1 ms. One more ms reopens the window;
        // that allowed attempt starts a new window, so the attempt right after it is refused.
        ShadowSystemClock.advanceBy(Duration.ofMillis(delay - 1));
        assertEquals(1, limiter.attempt().getAttemptDelayMillis());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertTrue(limiter.attempt().isAttemptAllowed());
        assertFalse(limiter.attempt().isAttemptAllowed());
    }

    @Test
    public void zeroLetsEverythingThroughANegativeWindowNothing() {
        RateLimiter limiter = WindowRateLimiter.build();
        // A fresh limiter, with no window length set, lets two attempts in a row through.
        assertTrue(limiter.attempt().isAttemptAllowed());
        assertTrue(limiter.attempt().isAttemptAllowed());

        limiter.setWindowLengthMillis(-1);
        AttemptResult blocked = limiter.attempt();
        assertFalse(blocked.isAttemptAllowed());
        assertFalse(blocked.isAttemptAfterDelayAllowed());
    }

    @Test
    public void shorteningTheWindowFreesTheNextAttemptAtOnce() {
        RateLimiter limiter = WindowRateLimiter.build();
        limiter.setWindowLengthMillis(60_000);
        assertTrue(limiter.attempt().isAttemptAllowed());
        ShadowSystemClock.advanceBy(Duration.ofMillis(2_000));
        assertFalse(limiter.attempt().isAttemptAllowed());

        // The last allowed attempt was 2,000 ms ago, already past a 1,000 ms window, so the next
        // attempt goes through without waiting out the old 60,000 ms.
        limiter.setWindowLengthMillis(1_000);
        assertTrue(limiter.attempt().isAttemptAllowed());
    }
}
