/*
 * Immutable payload holding one StoreRef, assigned once and never replaced.
 */
package store.payloads;

import com.selravik.shared.store.model.StoreRef;

public class StoreDetailPayload {
    public final StoreRef store;

    public StoreDetailPayload(StoreRef store) {
        this.store = store;
    }
}
