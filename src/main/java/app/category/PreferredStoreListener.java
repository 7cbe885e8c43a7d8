package app.category;

import com.selravik.shared.store.model.navigeraStore.Store;

/**
 * Clicks on a store row of the preferred-store list: open its details, or choose it.
 */
public interface PreferredStoreListener {
    void onClickStoreDetail(int position, Store store);

    void onSelectPreferredStore(int position, Store store);
}
