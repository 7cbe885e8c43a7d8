package browse;

/**
 * Posted to open the browse (explore products) page.
 */
public class OpenExploreEvent {
}
