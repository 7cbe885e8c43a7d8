/*
 * Immutable payload wrapping a single StoreRef reference set at construction.
 */
package store.payloads;

import com.selravik.shared.store.model.StoreRef;

public class StoreCheckPayload {
    public final StoreRef store;

    public StoreCheckPayload(StoreRef store) {
        this.store = store;
    }
}
