package util;

import androidx.collection.ArrayMap;

/**
 * The ArrayMap that option sets keep their values in.
 */
public final class ArrayMapImpl<K, V> extends ArrayMap<K, V> {
}
