package listener;

/**
 * Marks the order detail screen for the views it hosts; they call nothing on it through this type.
 */
public interface OrderDetailListener {
}
