package app.util;

import android.os.SystemClock;

/**
 * Time utilities: wall clock and elapsed time in milliseconds, and conversions between
 * milliseconds and (decimal) seconds.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class TimeUtil
{
    private TimeUtil()
    {
    }

    /** Wall clock time in milliseconds. */
    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, including deep sleep; never goes back when the clock is set. */
    public static long realtimeMillis()
    {
        return SystemClock.elapsedRealtime();
    }

    /** Whole seconds, rounded down: 1999 gives 1. */
    public static long millisToSeconds(final long millis)
    {
        return millis / 1000L;
    }

    /** Seconds with the milliseconds as decimals: 1500 gives 1.5. */
    public static double millisToSecondsDecimal(final long millis)
    {
        return millis / 1000.0d;
    }

    /** Milliseconds, rounded to the nearest: 1.5 gives 1500. */
    public static long secondsDecimalToMillis(final double seconds)
    {
        return Math.round(seconds * 1000.0d);
    }

    /** Decimal seconds from timeMillis until now. */
    public static double timeSecondsDecimalSinceTimeMillis(final long timeMillis)
    {
        return millisToSecondsDecimal(currentTimeMillis() - timeMillis);
    }
}
