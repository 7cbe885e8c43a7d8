/*
 * Receives bundle arguments and a store list with nearest and favourite stores for display.
 */
package store.nearby;

import android.os.Bundle;

import com.selravik.shared.store.model.StoreRef;
import com.selravik.shared.store.model.StoreRefList;

public interface StoreDetailsView {

    void setArguments(Bundle args);

    void setData(StoreRefList storeRefList, StoreRef nearestStore, StoreRef favoriteStore);
}
