package app.payload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Used to manage payloads by their time of creation.
 */
public interface PayloadQueue
{
	
	/**
	 * Add a payload to the queue.
	 * @param payload The Payload to add to the queue.
	 * @return true if the payload was added to the queue.
	 */
	public boolean add(@NonNull Payload payload);
	
	/**
	 * Used to add listeners for storage change events.
	 * @param listener The listener.
	 */
	public void addQueueChangedListener(@NonNull PayloadQueueListener listener);
	
	/**
	 * Used to pull the oldest item off the queue and convert it
	 * back into a {@link Payload}.
	 * @return The payload related to the storage queue.
	 */
	public @Nullable Payload get();
	
	/**
	 * Gets the time of the last removal event in millis.
	 * @return The time of the last removal event in millis.
	 */
	public long getLastRemoveTimeMillis();
	
	/**
	 * Returns true if the queue is at the max length.
	 * @return True if the queue is at the max length.
	 */
	public boolean isMaxLength();
	
	/**
	 * The current length of the queue.
	 * @return The current length of the queue.
	 */
	public int length();
	
	/**
	 * Removes the top entity off the queue.
	 */
	public void remove();
	
	/**
	 * Removes all entries from the storage queue.
	 */
	public void removeAll();
	
	/**
	 * Used to update an existing payload in storage.
	 * @param payload The updated payload.
	 */
	public void update(@NonNull Payload payload);
}
