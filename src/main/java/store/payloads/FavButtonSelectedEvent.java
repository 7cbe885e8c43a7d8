package store.payloads;

/**
 * Posted on the bus when the favourite-store button of the store details is pressed; the map then
 * moves to the favourite store. It carries nothing.
 */
public class FavButtonSelectedEvent {
}
