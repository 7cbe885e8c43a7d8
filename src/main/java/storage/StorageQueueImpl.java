/*
 * Keeps a first-in first-out queue of strings on disk. The constructor loads the items and the
 * last remove time from a preferences file. Each change edits the in-memory list, rewrites the
 * whole file through persist, and then hands the change to notifyChanged. The queue methods are
 * synchronized on the instance, so a change, its save and its notification post happen as one
 * step, while listener registration uses its own synchronized list. A caller works on the head by
 * calling get and then update or remove.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.Dispatcher;
import app.storage.StorageQueue;
import app.storage.StorageQueueListener;
import app.util.JsonUtils;
import json.JsonArray;
import json.WrappedJsonArray;

/**
 * A first-in first-out queue of strings kept in its own preferences file (named by the storage
 * location), so queued items outlive the process. It holds at most maxLength items: add refuses
 * more. Listeners hear of every change on the dispatcher's primary thread, never on the caller's.
 */
public final class StorageQueueImpl
        implements StorageQueue
{
    /**
     * Both values sit in the same preferences file: the items as one JSON array string and the
     * time beside it. persist always rewrites them together.
     */
    private static final String KEY_ITEMS = "items";
    private static final String KEY_LAST_REMOVE_TIME_MILLIS = "last_remove_time_millis";

    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final Dispatcher dispatcher;
    /**
     * Only add checks this capacity. With maxLength 0 or less, isMaxLength is always true and add
     * always refuses.
     */
    private final int maxLength;
    @NonNull
    private final List<String> items = new ArrayList<>();
    @NonNull
    private final List<StorageQueueListener> listeners = Collections.synchronizedList(new ArrayList<StorageQueueListener>());
    private long lastRemoveTimeMillis;

    private StorageQueueImpl(@NonNull final Context context,
                             @NonNull final Dispatcher dispatcher,
                             @NonNull final String storageLocation,
                             final int maxLength)
    {
        this.preferences = context.getSharedPreferences(storageLocation, Context.MODE_PRIVATE);
        this.dispatcher = dispatcher;
        this.maxLength = maxLength;

        // A missing key reads as an empty array. Entries that getString cannot return as strings
        // come back null and are skipped, so only string items reach the in-memory list.
        final JsonArray stored = WrappedJsonArray.buildWithString(preferences.getString(KEY_ITEMS, "[]"), true);
        for (int i = 0; i < stored.length(); i++) {
            final String item = stored.getString(i, null);
            if (item != null) {
                items.add(item);
            }
        }
        // Stays 0 until the first remove or removeAll that actually drops an item.
        lastRemoveTimeMillis = preferences.getLong(KEY_LAST_REMOVE_TIME_MILLIS, 0L);
    }

    @NonNull
    public static StorageQueue buildWithMaxLength(@NonNull final Context context,
                                                  @NonNull final Dispatcher dispatcher,
                                                  @NonNull final String storageLocation,
                                                  final int maxLength)
    {
        return new StorageQueueImpl(context, dispatcher, storageLocation, maxLength);
    }

    @Override
    public synchronized int length()
    {
        return items.size();
    }

    @Override
    @Nullable
    public synchronized String get()
    {
        return items.isEmpty() ? null : items.get(0);
    }

    @Override
    public synchronized void remove()
    {
        // On an empty queue nothing changes: no time stamp, no save and no notification.
        if (items.isEmpty()) {
            return;
        }
        items.remove(0);
        lastRemoveTimeMillis = System.currentTimeMillis();
        persist();
        notifyChanged(StorageQueueChangedAction.Remove);
    }

    @Override
    public synchronized void removeAll()
    {
        if (items.isEmpty()) {
            return;
        }
        items.clear();
        lastRemoveTimeMillis = System.currentTimeMillis();
        persist();
        notifyChanged(StorageQueueChangedAction.RemoveAll);
    }

    @Override
    public synchronized void update(@Nullable final String input)
    {
        // Replaces the head (the item get() returned), for example with a raised attempt count.
        if (input == null || items.isEmpty()) {
            return;
        }
        items.set(0, input);
        persist();
        notifyChanged(StorageQueueChangedAction.Update);
    }

    @Override
    public synchronized boolean add(@Nullable final String input)
    {
        // Example: with maxLength 3 and three items queued, isMaxLength is true, so a fourth add
        // returns false and nothing is saved or posted.
        if (input == null || isMaxLength()) {
            return false;
        }
        items.add(input);
        persist();
        notifyChanged(StorageQueueChangedAction.Add);
        return true;
    }

    @Override
    public synchronized long getLastRemoveTimeMillis()
    {
        return lastRemoveTimeMillis;
    }

    @Override
    public synchronized boolean isMaxLength()
    {
        return items.size() >= maxLength;
    }

    @Override
    public void addQueueChangedListener(@NonNull final StorageQueueListener listener)
    {
        // Removing first keeps a listener registered only once; registering it again moves it to
        // the end of the notification order.
        listeners.remove(listener);
        listeners.add(listener);
    }

    private void persist()
    {
        final JsonArray array = WrappedJsonArray.build();
        for (final String item : items) {
            array.addString(item, true);
        }
        // apply updates the preferences in memory at once and writes the file in the background.
        preferences.edit()
                   .putString(KEY_ITEMS, array.toString())
                   .putLong(KEY_LAST_REMOVE_TIME_MILLIS, lastRemoveTimeMillis)
                   .apply();
    }

    private void notifyChanged(@NonNull final StorageQueueChangedAction action)
    {
        // The listeners are read here, on the caller's thread, and if none are registered nothing
        // is posted. They run later on the primary thread, so by then the queue may already have
        // changed again.
        final List<StorageQueueListener> copy = JsonUtils.synchronizedListCopy(listeners);
        if (copy.isEmpty()) {
            return;
        }
        dispatcher.runOnPrimaryThread(new Runnable()
        {
            @Override
            public void run()
            {
                for (final StorageQueueListener listener : copy) {
                    listener.onStorageQueueChanged(StorageQueueImpl.this, action);
                }
            }
        });
    }
}
