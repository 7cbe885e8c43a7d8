package app.payload.filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds an optional data point collector that lives in a separate module, by class name. Null
 * when the module isn't in the app (the class is missing) or the class is no collector.
 */
final class DataPointCollectorFactory
{
    private DataPointCollectorFactory()
    {
    }

    @Nullable
    static DataPointRetriever create(@NonNull final String className)
    {
        try {
            final Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
            return instance instanceof DataPointRetriever ? (DataPointRetriever) instance : null;
        } catch (final Throwable e) {
            return null;
        }
    }
}
