package browse;

/**
 * Posted to open the search page.
 */
public class OpenSearchEvent {
}
