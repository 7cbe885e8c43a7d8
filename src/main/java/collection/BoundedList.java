package collection;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that keeps only its last maxSize items: adding one more drops the oldest.
 */
public final class BoundedList<E> {
    private final int maxSize;
    private final List<E> items = new ArrayList<>();

    public BoundedList(final int maxSize) {
        this.maxSize = Math.max(1, maxSize);
    }

    public synchronized void add(final E item) {
        items.add(item);
        while (items.size() > maxSize) {
            items.remove(0);
        }
    }
}
