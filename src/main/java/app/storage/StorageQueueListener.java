/*
 * Callback that receives the queue that changed and a StorageQueueChangedAction naming the change.
 */
package app.storage;

import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

public interface StorageQueueListener
{
	void onStorageQueueChanged(@NonNull StorageQueue storageQueue, @NonNull StorageQueueChangedAction change);
}
