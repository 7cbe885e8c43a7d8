package account;

/**
 * Posted to open customer service.
 */
public class CustomerServiceEvent {
}
