/*
 * Keeps an ordered queue of shopping-bag sync events that lasts across restarts, because the whole
 * queue is saved through a DataPersister after every change. push runs each event through enqueue,
 * which drops redundant syncs, lets a login sync wipe everything pending and keeps a plain sync at
 * the tail behind item events, while coalesce merges an item event into its queued match.
 * Consumers call peak to move the head into a single in-process slot and pop once it is handled.
 * Call load first so the stored queue replaces the empty one built at construction.
 */
package com.selravik.shared.shopping.service;

import android.content.Context;

import timber.log.Timber;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.DataPersister;
import com.selravik.network.util.Persistable;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.cart.model.SyncEventModel;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PersistentQueue {
    private final DataPersister<QueueList> persister;
    /**
     * Replaced wholesale by load, and starts empty so the queue works even when load finds
     * nothing.
     */
    private QueueList queue = new QueueList();
    /**
     * Set by load even when reading fails, so it only tells that a load was attempted.
     */
    private boolean loaded;

    public PersistentQueue(Context context,
                           final String queueFileName) {
        persister = new DataPersister<>(context,
                queueFileName, QueueList.class);
    }

    private void enqueue(SyncEventModel syncEvent) {
        if (syncEvent.getEvent().equals("event_login_sync")) {
            if (queue.inProcessEvent != null) {
                if (queue.inProcessEvent.getEvent().equals("event_login_sync")) {
                    // Do nothing. There is an in process login sync
                    return;
                }
            }

            // A login sync supersedes every pending event and the in-process one too, so it
            // becomes the only entry. It is dropped only while another login sync is in process.
            if (queue.mDataList.size() > 0) {
                queue.mDataList.clear();
            }
            queue.inProcessEvent = null;
            queue.mDataList.add(syncEvent);

        } else if (syncEvent.getEvent().equals("event_sync")) {
            // A plain sync is dropped while any sync is in process. Otherwise at most one is kept,
            // at the tail.
            if (queue.inProcessEvent != null) {
                if (queue.inProcessEvent.getEvent().equals("event_login_sync")
                        ||
                        queue.inProcessEvent.getEvent().equals("event_sync")) {
                    return;
                }
            }

            int size = queue.mDataList.size();
            if (size > 0) {
                SyncEventModel lastEvent = queue.mDataList.get(size - 1);
                if (lastEvent != null) {
                    if (lastEvent.getEvent().equals("event_sync")) {
                        // The last element in the list is already a sync
                        // Nothing to do
                        return;
                    } else {
                        queue.mDataList.add(syncEvent);
                    }
                }
            } else {
                queue.mDataList.add(syncEvent);
            }

        } else {
            // For example, pending [add A, sync] plus update B becomes [add A, update B, sync]:
            // the sync is lifted off, B is appended, and the sync is put back.
            SyncEventModel lastEvent = null;
            int size = queue.mDataList.size();
            if (size > 0) {
                lastEvent = queue.mDataList.get(size - 1);
                if (lastEvent != null) {
                    if (lastEvent.getEvent().equals("event_sync")) {
                        // Take the trailing sync out so it stays behind the current event
                        lastEvent = queue.mDataList.remove(size - 1);
                    } else {
                        lastEvent = null;
                    }
                }
            }

            // contains here and indexOf in coalesce rely on SyncEventModel.equals, so a match may
            // have a different event type, which coalesce then sorts out.
            if (!queue.mDataList.contains(syncEvent)) {
                queue.mDataList.add(syncEvent);

            } else {
                coalesce(syncEvent);
            }

            if (lastEvent != null) {
                // Push back the sync event
                queue.mDataList.add(lastEvent);
            }
        }
    }

    /**
     * Failures are only logged, so in-memory changes stay in effect even when the stored copy lags
     * behind.
     */
    private void save() {
        try {
            persister.save(queue);
        } catch (Exception e) {
            Timber.e(e, "DataPersister save failed");
        }
    }

    /**
     * Coalesce the overlapping item if possible.
     *
     * @param syncEvent current object to add in queue
     */
    private void coalesce(final SyncEventModel syncEvent) {
        // Merges syncEvent into the matching queued entry. For example, an update for qty 3 on a queued
        // add changes that add to qty 3 in place. The same update on a queued remove replaces the
        // remove.
        if (syncEvent.getEvent().equals("event_add")) {
            final int size = queue.mDataList.indexOf(syncEvent);
            if (size > -1) {
                final SyncEventModel event = queue.mDataList.get(size);

                // Replacing a queued update removes it and appends the add, so the entry moves to
                // the tail, still ahead of the sync that enqueue puts back afterwards.
                if (event.getEvent().equals("event_update")) {
                    queue.mDataList.remove(event);
                    queue.mDataList.add(syncEvent);
                } else if (event.getEvent().equals("event_add")) {
                    // Take over the new quantity
                    ShoppingBagItem item = event.getItems().get(0);
                    // Only the first item of each event is read or changed, so both events must
                    // carry at least one item.
                    item.setItemQty(syncEvent.getItems().get(0).getItemQty());

                } else if (event.getEvent().equals("event_remove")) {
                    // Take over the new quantity and turn it into an update
                    ShoppingBagItem item = event.getItems().get(0);
                    item.setItemQty(syncEvent.getItems().get(0).getItemQty());
                    event.setEvent("event_update");

                }
            }
        } else if (syncEvent.getEvent().equals("event_remove")) {
            // A remove always ends up at the tail and replaces a matching entry of any type; for
            // example, a queued add for qty 2 followed by a remove leaves just the remove.
            int index = queue.mDataList.indexOf(syncEvent);
            if (index > -1) {
                queue.mDataList.remove(index);
            }
            queue.mDataList.add(syncEvent);

        } else if (syncEvent.getEvent().equals("event_update")) {
            final int size = queue.mDataList.indexOf(syncEvent);

            if (size > -1) {
                final SyncEventModel event = queue.mDataList.get(size);

                // Same merge rules as for an add, except that a queued remove is simply replaced
                // by the update at the tail.
                if (event.getEvent().equals("event_update")) {
                    queue.mDataList.remove(event);
                    queue.mDataList.add(syncEvent);

                } else if (event.getEvent().equals("event_add")) {
                    ShoppingBagItem item = event.getItems().get(0);
                    item.setItemQty(syncEvent.getItems().get(0).getItemQty());

                } else if (event.getEvent().equals("event_remove")) {
                    // Only add back
                    queue.mDataList.remove(event);
                    queue.mDataList.add(syncEvent);
                }
            }
        }
    }

    public void load() {
        try {
            // Only the first stored QueueList is used.
            final List<QueueList> list = persister.load();
            if (list != null && !list.isEmpty()) {
                queue = list.get(0);
            }
        } catch (Exception e) {
            Timber.e(e, "Data Persister load failed");
        }

        if (queue == null) {
            queue = new QueueList();
        }
        loaded = true;
    }

    public SyncEventModel peak() {
        // While an event is in process, peak keeps returning it and does not advance, so callers
        // must pop before the next event is taken.
        if (queue.inProcessEvent != null) {
            Timber.i("peek object %s", queue.inProcessEvent);
            return queue.inProcessEvent;

        } else if (!queue.mDataList.isEmpty()) {
            SyncEventModel event = queue.mDataList.get(0);
            Timber.i("pop object %s", event);
            // While fetching the first, move the event to the in process
            queue.mDataList.remove(0);
            // The slot gets a copy made by the SyncEventModel copy constructor, while the caller
            // receives the removed head object itself.
            queue.inProcessEvent = new SyncEventModel(event);

            // Persist to disk
            save();
            return event;
        }

        return null;
    }

    public SyncEventModel pop() {
        if (queue.inProcessEvent != null) {
            // Returns a copy and empties the slot. With nothing in process it returns null and
            // saves nothing.
            final SyncEventModel event = new SyncEventModel(queue.inProcessEvent);
            queue.inProcessEvent = null;

            // Persist to disk
            save();
            return event;
        }
        return null;
    }

    /**
     * enqueue may drop or merge syncEvent, but syncEvent itself is returned either way.
     */
    public SyncEventModel push(SyncEventModel syncEvent) {
        // Once you push the queue needs to be saved
        enqueue(syncEvent);
        Timber.e("push object %s", syncEvent);

        // Persist to disk
        save();
        return syncEvent;
    }

    public void reset() {
        if (!isEmpty()) {
            queue.mDataList.clear();
            queue.inProcessEvent = null;

            // Persist to disk
            save();
        }
    }

    public int size() {
        // The in-process event counts toward the size, so a queue holding only that slot has size
        // 1 and isEmpty is false.
        int size = queue.inProcessEvent != null ? 1 : 0;
        return size + queue.mDataList.size();
    }

    public boolean isEmpty() {
        return (queue.inProcessEvent == null && queue.mDataList.isEmpty());
    }

    public boolean isLoaded() {
        return loaded;
    }

    static class QueueList implements Persistable {

        @SerializedName("mDataList")
        private final List<SyncEventModel> mDataList = Collections.synchronizedList(
                new LinkedList<SyncEventModel>());

        @SerializedName("inProcessEvent")
        private SyncEventModel inProcessEvent;

        @Override
        public String getId() {
            return QueueList.class.getSimpleName();
        }
    }
}
