/*
 * Payload pairing a list of store ids with one StoreRef; both references are final but stored as
 * passed, not copied.
 */
package store.payloads;

import com.selravik.shared.store.model.StoreRef;

import java.util.ArrayList;

public class StoreListPayload {
    public final ArrayList<String> storeIds;
    public final StoreRef store;

    public StoreListPayload(ArrayList<String> storeIds, StoreRef store) {
        this.storeIds = storeIds;
        this.store = store;
    }
}
