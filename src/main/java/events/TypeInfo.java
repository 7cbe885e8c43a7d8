package events;

/**
 * Posted on the bus when the shopping-list sync after login failed.
 */
public class TypeInfo {
}
