package app.payload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.Dispatcher;
import json.JsonObject;
import json.WrappedJsonObject;
import app.storage.StorageQueue;
import storage.StorageQueueImpl;
import app.storage.StorageQueueListener;
import app.util.JsonUtils;

/**
 * Thread-safe version of {@link PayloadQueue}.
 */
public final class SynchronizedPayloadQueue
		implements PayloadQueue,
		StorageQueueListener
{
	@NonNull private final List<PayloadQueueListener> listeners;
	@NonNull private final StorageQueue storageQueue;
	private boolean listenerAttached;
	
	/**
	 * Builds a new storage queue with a strict global max.
	 * @param context The parent context.
	 * @param dispatcher The dispatcher for on thread work.
	 * @param storageLocation The storage location format
	 *                        of queue and metadata.
	 * @param maxLength The maximum length of the queue.
	 */
	@NonNull
	public static PayloadQueue buildWithMaxLength(@NonNull final Context context,
												  @NonNull final Dispatcher dispatcher,
												  @NonNull final String storageLocation,
												  final int maxLength)
	{
		return new SynchronizedPayloadQueue(context, dispatcher, storageLocation, maxLength);
	}
	
	/**
	 * Builds a new storage queue with a strict global max.
	 * @param context The parent context.
	 * @param dispatcher The dispatcher for on thread work.
	 * @param storageLocation The storage location format
	 *                        of queue and metadata.
	 * @param maxLength The maximum length of the queue.
	 */
	private SynchronizedPayloadQueue(@NonNull final Context context,
									 @NonNull final Dispatcher dispatcher,
									 @NonNull final String storageLocation,
									 final int maxLength)
	{
		this.listeners = Collections.synchronizedList(new ArrayList<PayloadQueueListener>());
		this.listenerAttached = false;
		this.storageQueue = StorageQueueImpl.buildWithMaxLength(context, dispatcher, storageLocation, maxLength);
	}
	
	@Override
	public synchronized boolean add(@NonNull final Payload payload)
	{
		final JsonObject json = payload.toJson();
		return storageQueue.add(json.toString());
	}
	
	@Override
	public synchronized void addQueueChangedListener(@NonNull final PayloadQueueListener listener)
	{
		listeners.remove(listener);
		listeners.add(listener);
		
		if(!this.listenerAttached) {
			storageQueue.addQueueChangedListener(this);
			this.listenerAttached = true;
		}
	}
	
	@Override
	public synchronized @Nullable Payload get()
	{
		final String storedItem = storageQueue.get();
		if(storedItem == null) {
			return null;
		}
		
		final JsonObject jsonObject = WrappedJsonObject.buildWithString(storedItem);
		return PayloadBuilder.buildWithJson(jsonObject);
	}
	
	@Override
	public synchronized long getLastRemoveTimeMillis()
	{
		return storageQueue.getLastRemoveTimeMillis();
	}
	
	@Override
	public synchronized boolean isMaxLength()
	{
		return storageQueue.isMaxLength();
	}
	
	@Override
	public synchronized int length()
	{
		return storageQueue.length();
	}
	
	@Override
	public void onStorageQueueChanged(@NonNull final StorageQueue storageQueue,
									  @NonNull final StorageQueueChangedAction storageQueueChangedAction)
	{
		final List<PayloadQueueListener> copy = JsonUtils.synchronizedListCopy(listeners);
		if(copy.isEmpty()) { return; }
		for(final PayloadQueueListener listener : copy) {
			listener.onPayloadQueueChanged(this, storageQueueChangedAction);
		}
	}
	
	@Override
	public synchronized void remove()
	{
		storageQueue.remove();
	}
	
	@Override
	public synchronized void removeAll()
	{
		storageQueue.removeAll();
	}
	
	@Override
	public synchronized void update(@NonNull final Payload payload)
	{
		final JsonObject json = payload.toJson();
		storageQueue.update(json.toString());
	}
}
