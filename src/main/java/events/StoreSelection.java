package events;

import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.navigeraStore.Store;

/**
 * Posted when a store has been chosen, either as a store reference or as a full store.
 */
public class StoreSelection {
    public final StoreRef storeRef;
    public final Store store;

    public StoreSelection(StoreRef storeRef) {
        this.storeRef = storeRef;
        this.store = null;
    }

    public StoreSelection(Store store) {
        this.storeRef = null;
        this.store = store;
    }
}
