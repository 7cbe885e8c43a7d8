/*
 * Immutable one-field payload wrapping a single boolean flag.
 */
package store.payloads;

public class BooleanPayload {
    public final boolean flag;

    public BooleanPayload(boolean flag) {
        this.flag = flag;
    }
}
