package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Various reflection utilities.
 */
@SuppressWarnings({"unused", "WeakerAccess,UnusedReturnValue", "SameParameterValue"})
public final class ReflectionUtils
{
    /**
     * Get the value of a public field of a class.
     *
     * @param classObject class object type.
     * @param fieldName field name.
     * @param onObject object to read the field from.
     * @return field value, or null if it cannot be read.
     */
    @Nullable
    public static Object getFieldValue(
            @NonNull final Class<?> classObject,
            @NonNull final String fieldName,
            @Nullable final Object onObject)
    {
        try
        {
            // getField finds public fields only, inherited ones included. Pass null as onObject
            // for a static field. A null result can mean either failure or a field that holds
            // null.
            return classObject.getField(fieldName).get(onObject);
        }
        catch(final Throwable t)
        {
            return null;
        }
    }

    /**
     * Check is current class exist.
     *
     * @param className class name.
     * @return true if class exist.
     */
    public static boolean isClassExists(@NonNull final String className)
    {
        try
        {
            // Class.forName also initializes the class, running its static initializers; an error
            // there is caught and gives false.
            final Class<?> clazz = Class.forName(className);
            return !clazz.getName().isEmpty();
        }
        catch(final Throwable t)
        {
            return false;
        }
    }
}
