package app.util;

/**
 * Various math utilities.
 */
@SuppressWarnings({"unused", "WeakerAccess,UnusedReturnValue", "SameParameterValue"})
public final class MathUtils
{
    /**
     * Clamp value with range.
     *
     * @param value the value.
     * @param minValue min value.
     * @param maxValue max value.
     * @return clamped int value.
     */
    public static int clamp(final int value, final int minValue, final int maxValue)
    {
        // When minValue > maxValue, maxValue wins: clamp(5, 10, 0) is min(0, 10) = 0.
        return Math.min(maxValue, Math.max(minValue, value));
    }

    /**
     * Clamp value with range.
     *
     * @param value the value.
     * @param minValue min value.
     * @param maxValue max value.
     * @return clamped long value.
     */
    public static long clamp(final long value, final long minValue, final long maxValue)
    {
        // Same ordering rule as the int version: an inverted range yields maxValue.
        return Math.min(maxValue, Math.max(minValue, value));
    }

    /**
     * Clamp value with range.
     *
     * @param value the value.
     * @param minValue min value.
     * @param maxValue max value.
     * @return clamped double value.
     */
    public static double clamp(final double value, final double minValue, final double maxValue)
    {
        // NaN passes through, because Math.max and Math.min both return NaN when either argument
        // is NaN.
        return Math.min(maxValue, Math.max(minValue, value));
    }
}
