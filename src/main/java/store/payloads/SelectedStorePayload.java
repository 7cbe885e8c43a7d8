/*
 * Immutable payload carrying one StoreRef, stored as passed in.
 */
package store.payloads;

import com.selravik.shared.store.model.StoreRef;

public class SelectedStorePayload {
    public final StoreRef store;

    public SelectedStorePayload(StoreRef store) {
        this.store = store;
    }
}
