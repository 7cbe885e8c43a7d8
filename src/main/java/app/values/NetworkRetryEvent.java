package app.values;

/**
 * Posted on the bus when the user asks to retry from the no-network dialog.
 */
public class NetworkRetryEvent {
}
