/*
 * Declares a queue of nullable strings. Callers read the current entry with get, drop it with
 * remove or clear it all with removeAll, and check its size with length and isMaxLength. Listeners
 * added here receive the queue and a change action.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StorageQueue
{
	//------------------------------------------------------
	// Data Access
	//------------------------------------------------------

	int length();

	@Nullable String get();

	void remove();

	void removeAll();

	void update(@Nullable String input);

	boolean add(@Nullable String input);

	/**
	 * Gives the time of the last removal in milliseconds.
	 */
	long getLastRemoveTimeMillis();

	//------------------------------------------------------
	// Status
	//------------------------------------------------------

	boolean isMaxLength();

	//------------------------------------------------------
	// Communication
	//------------------------------------------------------

	void addQueueChangedListener(@NonNull StorageQueueListener listener);
}
