package events;

/**
 * Posted on the bus when a cart operation failed, with its error code.
 */
public class OperationFailEvent {

    public final int errorCode;

    public OperationFailEvent(final int errorCode) {
        this.errorCode = errorCode;
    }
}
