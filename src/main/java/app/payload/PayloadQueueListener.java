package app.payload;

import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

/**
 * Notified when the queue changes.
 */
public interface PayloadQueueListener
{
	/**
	 * Notifies clients of a {@link PayloadQueue}
	 * that was modified.
	 *
	 * @param payloadQueue The queue that was modified.
	 * @param action The action that occurred.
	 */
	public void onPayloadQueueChanged(@NonNull PayloadQueue payloadQueue,
									  @NonNull StorageQueueChangedAction action);
}
