package app.util;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonArray;
import json.JsonElement;
import json.JsonObject;
import json.WrappedJsonArray;
import json.WrappedJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Various json utilities.
 */
@SuppressWarnings({"unused", "WeakerAccess,UnusedReturnValue", "SameParameterValue", "unchecked"})
public final class JsonUtils
{
    /**
     * Converts a bundle to a map.
     *
     * @param bundle is the bundle
     * @return a map
     */
    @NonNull
    public static Map<String, Object> bundleToMap(@NonNull final Bundle bundle)
    {
        // Nested bundles are converted to nested maps.
        final Map<String, Object> map = new HashMap<>();
        // Keys are kept as they are, and nested bundles recurse to any depth.
        for(final String key : bundle.keySet())
        {
            final Object value = bundle.get(key);
            if(value instanceof Bundle)
            {
                // Only direct Bundle values are turned into maps; arrays or lists that hold
                // bundles are stored as they are.
                map.put(key, bundleToMap((Bundle) value));
            }
            else
            {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Converts double values list to an array.
     *
     * @param list source values list.
     * @return double array.
     */
    public static double[] doubleListToArray(@NonNull final List<Double> list)
    {
        final int count = list.size();
        final double[] out = new double[count];
        for(int pos = 0; pos < count; pos++)
        {
            final Double value = list.get(pos);
            // Null elements become 0.0 and the length is kept: [1.5, null, 2.0] gives {1.5, 0.0,
            // 2.0}.
            out[pos] = value != null ? value : 0.0;
        }
        return out;
    }

    /**
     * Compare two objects
     *
     * @param first first object.
     * @param second second object.
     * @return {@code true} if both objects are equals.
     */
    public static boolean isEqual(@Nullable final Object first, @Nullable final Object second)
    {
        // The identity shortcut needs a non-null first value, so isEqual(null, null) falls through
        // every check and returns false.
        if(first != null && first == second)
        {
            return true;
        }

        // Same-type checks come before the generic Number branch, so Integer and Long pairs
        // compare exactly, while isEqual(1, 1L) reaches the Number branch and is true.
        if(first instanceof String && second instanceof String)
        {
            return first.equals(second);
        }

        if(first instanceof Boolean && second instanceof Boolean)
        {
            return first.equals(second);
        }

        if(first instanceof Integer && second instanceof Integer)
        {
            return first.equals(second);
        }

        if(first instanceof Long && second instanceof Long)
        {
            return first.equals(second);
        }

        if(first instanceof Float && second instanceof Float)
        {
            // Floats within 0.0001 are equal: 1.00001f and 1.00005f match.
            return Math.abs((Float) first - (float) second) < 0.0001;
        }

        if(first instanceof Double && second instanceof Double)
        {
            // Doubles use a tighter 0.000001 tolerance, so 0.1 + 0.2 equals 0.3 here.
            return Math.abs((Double) first - (double) second) < 0.000001;
        }

        if(first instanceof JsonObject && second instanceof JsonObject)
        {
            return first.equals(second);
        }

        if(first instanceof JsonArray && second instanceof JsonArray)
        {
            return first.equals(second);
        }

        if(first instanceof JsonElement && second instanceof JsonElement)
        {
            return first.equals(second);
        }

        // Mixed number types compare as doubles with the looser 0.0001 tolerance: 2 and 2.00005
        // are equal.
        if(first instanceof Number && second instanceof Number)
        {
            return Math.abs(((Number) first).doubleValue() - ((Number) second).doubleValue()) < 0.0001;
        }

        // Different kinds never match: "1" and 1 are not equal.
        return false;
    }

    /**
     * Copy string list from JsonArray to String Array.
     *
     * @param source source JsonArray string object.
     * @return String Array object.
     */
    @NonNull
    public static String[] jsonArrayToStringArray(@NonNull final JsonArray source)
    {
        final List<String> out = new ArrayList<>();
        for(int pos = 0; pos < source.length(); pos++)
        {
            // Items that return the null default are dropped, so the result can be shorter than
            // the source and later items move up.
            final String srcStringItem = source.getString(pos, null);
            if(srcStringItem != null)
            {
                out.add(srcStringItem);
            }
        }
        return out.toArray(new String[0]);
    }

    /**
     * Copy string list from JsonArray to ${@link Uri} Array.
     *
     * @param source source JsonArray string object.
     * @return {@link Uri} Array object.
     */
    @NonNull
    public static Uri[] jsonArrayToUriArray(@NonNull final JsonArray source)
    {
        final List<Uri> out = new ArrayList<>();
        for(int pos = 0; pos < source.length(); pos++)
        {
            // Items that are not strings are dropped, so indexes do not line up with the source.
            final Uri uri = optUri(source.getString(pos, null));
            if(uri != null)
            {
                out.add(uri);
            }
        }
        return out.toArray(new Uri[0]);
    }

    /**
     * Get {@link Object} as boolean. Return default value if current one is null.
     *
     * @param value current object.
     * @param defValue default value.
     * @return current boolean value or default one.
     */
    public static Boolean optBoolean(@Nullable final Object value, @Nullable final Boolean defValue)
    {
        final Boolean out = optBoolean(value);
        // The default replaces only an unreadable value; a real false is kept.
        return out != null ? out : defValue;
    }

    /**
     * Get {@link Object} as double. Return default value if current one is null.
     *
     * @param value current object.
     * @param defValue default value.
     * @return current double value or default one.
     */
    public static Double optDouble(@Nullable final Object value, @Nullable final Double defValue)
    {
        final Double out = optDouble(value);
        return out != null ? out : defValue;
    }

    /**
     * Get {@link Object} as int. Return default value if current one is null.
     *
     * @param value current object.
     * @param defValue default value.
     * @return current int value or default one.
     */
    public static Integer optInt(@Nullable final Object value, @Nullable final Integer defValue)
    {
        final Integer out = optInt(value);
        return out != null ? out : defValue;
    }

    /**
     * Get {@link Object} as {@link JsonArray}. Return new object if current one is null.
     *
     * @param value current object.
     * @param createIfNull create new object if current is null.
     * @return current {@link JsonArray} value or default one.
     */
    public static JsonArray optJsonArray(@Nullable final Object value, final boolean createIfNull)
    {
        final JsonArray out = optJsonArray(value);
        // A value that can't be converted also gets a fresh empty array, not only null input;
        // without createIfNull the result can be null.
        return (out == null && createIfNull) ? WrappedJsonArray.build() : out;
    }

    /**
     * Get {@link Object} as {@link JsonObject}. Return new object if current one is null.
     *
     * @param value current object.
     * @param createIfNull create new object if current is null.
     * @return current {@link JsonObject} value or default one.
     */
    public static JsonObject optJsonObject(@Nullable final Object value, final boolean createIfNull)
    {
        final JsonObject out = optJsonObject(value);
        // As with arrays, an unconvertible value also gets a fresh empty object.
        return (out == null && createIfNull) ? WrappedJsonObject.build() : out;
    }

    /**
     * Get {@link Object} as long. Return default value if current one is null.
     *
     * @param value current object.
     * @param defValue default value.
     * @return current long value or default one.
     */
    public static Long optLong(@Nullable final Object value, @Nullable final Long defValue)
    {
        final Long out = optLong(value);
        return out != null ? out : defValue;
    }

    /**
     * Get {@link Object} as {@link String}. Return default value if current one is null.
     *
     * @param value current object.
     * @param defValue default value.
     * @return current {@link String} value or default one.
     */
    public static String optString(@Nullable final Object value, @Nullable final String defValue)
    {
        final String out = optString(value);
        return out != null ? out : defValue;
    }

    /**
     * Get {@link Object} as {@link Uri}. Return default value if current one is null.
     *
     * @param value current object.
     * @param defValue default value.
     * @return current {@link Uri} value or default one.
     */
    public static Uri optUri(@Nullable final Object value, @Nullable final Uri defValue)
    {
        final Uri out = optUri(value);
        return out != null ? out : defValue;
    }

    /**
     * Copy String Array to {@link JsonArray}.
     *
     * @param source source String Array.
     * @return {@link JsonArray} object.
     */
    @NonNull
    public static JsonArray stringArrayToJsonArray(@NonNull final String[] source)
    {
        final JsonArray out = WrappedJsonArray.build();
        for(final String value : source)
        {
            // Null entries are skipped, so the array can be shorter than the source.
            if(value != null)
            {
                out.addString(value, true);
            }
        }
        return out;
    }

    /**
     * Make a synchronized list copy of source.
     *
     * @param source source List.
     * @param <T> source generic arguments.
     * @return copied list instance.
     */
    @NonNull
    public static <T> List<T> synchronizedListCopy(@NonNull final List<T> source)
    {
        // Locking the list itself matches the monitor that Collections.synchronizedList wrappers
        // use. The copy is a plain ArrayList with no locking.
        synchronized(source)
        {
            return new ArrayList<>(source);
        }
    }

    /**
     * Unwrap value if this is wrapped object {@link JsonObject} or {@link JsonArray}.
     *
     * @param value source value.
     * @return unwrapped value.
     */
    @Nullable
    public static Object unwrapValue(@Nullable final Object value)
    {
        // The reverse of wrapValue; any other value, including null, is returned as it is.
        if(value instanceof JsonObject)
        {
            return ((JsonObject) value).toJSONObject();
        }

        if(value instanceof JsonArray)
        {
            return ((JsonArray) value).toJSONArray();
        }

        return value;
    }

    /**
     * Wrap value if this is default object {@link JSONObject} or {@link JSONArray}.
     *
     * @param value source value.
     * @return wrapped value.
     */
    @Nullable
    public static Object wrapValue(@Nullable final Object value)
    {
        if(value instanceof JSONObject)
        {
            return WrappedJsonObject.buildWithJSONObject((JSONObject) value);
        }

        if(value instanceof JSONArray)
        {
            return WrappedJsonArray.buildWithJSONArray((JSONArray) value);
        }

        return value;
    }

    @Nullable
    public static Boolean optBoolean(@Nullable final Object value)
    {
        if(value instanceof Boolean)
        {
            return (Boolean) value;
        }

        if(value instanceof String)
        {

            // Accepts "true", "TRUE" or "1"; other text such as "yes" falls through to null.
            if(Boolean.toString(true).equalsIgnoreCase((String) value) ||
               Integer.toString(1).equalsIgnoreCase((String) value))
            {
                return true;
            }

            if(Boolean.toString(false).equalsIgnoreCase((String) value) ||
               Integer.toString(0).equalsIgnoreCase((String) value))
            {
                return false;
            }
        }
        if(value instanceof Number)
        {
            // intValue truncates: 1.9 gives true, 0.5 and -0.5 give false, and 2 gives null.
            if(1 == ((Number) value).intValue())
            {
                return true;
            }

            if(((Number) value).intValue() == 0)
            {
                return false;
            }
        }

        return null;
    }

    @Nullable
    public static Double optDouble(@Nullable final Object value)
    {
        if(value instanceof Double)
        {
            return (Double) value;
        }
        else if(value instanceof Number)
        {
            // Other number types are widened; a long above 2^53 can lose precision.
            return ((Number) value).doubleValue();
        }
        else if(value instanceof String)
        {
            try
            {
                // parseDouble trims surrounding whitespace and accepts forms such as "1e3" and
                // "NaN"; malformed text gives null.
                return Double.parseDouble((String) value);
            }
            catch (final Throwable t)
            {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static Integer optInt(@Nullable final Object value)
    {
        if(value instanceof Number)
        {
            // Narrowing truncates and wraps: 3.9 gives 3, and the long 4294967297 gives 1.
            return ((Number) value).intValue();
        }
        else if(value instanceof String)
        {
            try
            {
                // Text is not narrowed: "3.0" and out-of-range digits give null.
                return Integer.parseInt((String) value);
            }
            catch (final Throwable t)
            {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static Long optLong(@Nullable final Object value)
    {
        if(value instanceof Number)
        {
            // Fractions are dropped: 2.7 gives 2.
            return ((Number) value).longValue();
        }
        else if(value instanceof String)
        {
            try
            {
                return Long.parseLong((String) value);
            }
            catch (final Throwable t)
            {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public static String optString(@Nullable final Object value)
    {
        // Numbers and booleans are not converted: optString(5) is null.
        if(value instanceof String)
        {
            return (String) value;
        }
        else if(value instanceof JsonObject || value instanceof JsonArray)
        {
            return value.toString();
        }
        return null;
    }

    @Nullable
    public static Uri optUri(@Nullable final Object value)
    {
        // Only strings are parsed; any parse exception gives null.
        if(!(value instanceof String))
        {
            return null;
        }

        try
        {
            return Uri.parse((String) value);
        }
        catch (final Exception e)
        {
            return null;
        }
    }

    @Nullable
    public static JsonArray optJsonArray(@Nullable final Object value)
    {
        if(value == null)
        {
            return null;
        }

        // An existing JsonArray is returned as the same instance, not copied.
        if(value instanceof JsonArray)
        {
            return (JsonArray) value;
        }

        if(value instanceof JSONArray)
        {
            return WrappedJsonArray.buildWithJSONArray((JSONArray) value);
        }

        try
        {
            // Collections and JSON text go through JSONArray; malformed text throws and is caught,
            // giving null.
            if(value instanceof Collection)
            {
                return WrappedJsonArray.buildWithJSONArray(new JSONArray((Collection<?>) value));
            }
            else if(value instanceof String)
            {
                return WrappedJsonArray.buildWithJSONArray(new JSONArray((String) value));
            }
            else if(value.getClass().isArray())
            {
                // Reflection covers primitive arrays such as int[], which can't be cast to
                // Object[].
                final JSONArray tmpJsonArray = new JSONArray();
                final int count = Array.getLength(value);
                for(int pos = 0; pos < count; pos++)
                {
                    tmpJsonArray.put(Array.get(value, pos));
                }
                return WrappedJsonArray.buildWithJSONArray(tmpJsonArray);
            }
        }
        catch (final Throwable t)
        {
        }

        // Any other type, or a failed conversion, gives null.
        return null;
    }

    @Nullable
    public static JsonObject optJsonObject(@Nullable final Object value)
    {
        if(value == null)
        {
            return null;
        }

        if(value instanceof JsonObject)
        {
            return (JsonObject) value;
        }

        if(value instanceof JSONObject)
        {
            return WrappedJsonObject.buildWithJSONObject((JSONObject) value);
        }

        try
        {
            // Accepts JSON object text, a Map, or a Bundle flattened through bundleToMap.
            if(value instanceof String)
            {
                return WrappedJsonObject.buildWithJSONObject(new JSONObject((String) value));
            }
            if(value instanceof Map<?, ?>)
            {
                return WrappedJsonObject.buildWithJSONObject(new JSONObject((Map<?, ?>) value));
            }
            if(value instanceof Bundle)
            {
                return WrappedJsonObject.buildWithJSONObject(new JSONObject(bundleToMap((Bundle) value)));
            }
        }
        catch (final Throwable t)
        {
        }
        // Any other type, or malformed input, gives null.
        return null;
    }

    @Nullable
    public static String getFirstNotNull(
            @Nullable final String value1, @Nullable final String value2, @Nullable final String... values)
    {
        if(value1 != null)
        {
            return value1;
        }

        if(value2 != null)
        {
            return value2;
        }

        // values is null when a caller passes (String[]) null explicitly.
        if(values != null)
        {
            for(final String value : values)
            {
                if(value != null)
                {
                    return value;
                }
            }
        }

        // All values is null.
        return null;
    }

    public static boolean isUriValid(final Uri uri)
    {
        // Uri.EMPTY counts as invalid, the same as null.
        return (uri != null && !Uri.EMPTY.equals(uri));
    }

    public static String takeIfNotNullOrBlank(final String text, final String def)
    {
        // Whitespace-only text gives def; otherwise text is returned untrimmed.
        return (StringUtils.isNullOrBlank(text)) ? def : text;
    }
}
