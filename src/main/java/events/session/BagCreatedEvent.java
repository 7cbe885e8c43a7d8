package events.session;

/**
 * Posted on the bus when the user's shopping bag has been created on the server.
 */
public class BagCreatedEvent {
}
