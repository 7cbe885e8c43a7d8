package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * A CorruptionHandler that swallows the exception or ignores corruption of the file.
 * Returns null as the new state.
 */
public class EmptyCorruptionHandler<T : Any> : CorruptionHandler<T?> {
    /**
     * Declared for T?, so it only fits a store whose data type is nullable.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T? {
        return null
    }
}
