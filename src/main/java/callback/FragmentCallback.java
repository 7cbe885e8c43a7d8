package callback;

/**
 * Marks a fragment that its host activity may call back; no callback is declared by the callers.
 */
public interface FragmentCallback {
}
