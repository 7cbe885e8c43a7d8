package injection;

/**
 * Marks a fragment whose dependencies are injected when it is attached.
 */
public interface Injectable {
}
