package app.orders.cache;

/**
 * Base of the app's order helpers (KsaAppHelper). Its subclasses hold only static helpers, so it
 * declares no members of its own.
 */
public abstract class BaseOrderHelper {
}
