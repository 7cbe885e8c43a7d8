/*
 * Immutable payload carrying one boolean flag, set once at construction.
 */
package store.payloads;

public class FlagPayload {
    public final boolean flag;

    public FlagPayload(boolean flag) {
        this.flag = flag;
    }
}
