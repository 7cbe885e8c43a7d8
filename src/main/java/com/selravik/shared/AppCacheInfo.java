/*
 * Holds the app-level state that AppCacheManager stores as one record: the cart operation fail
 * count, the customer's store, two screen flags, and the products and rooms catalog responses. The
 * setters change memory only. A change reaches disk when the manager next saves the whole object.
 */
package com.selravik.shared;

import com.selravik.base.browse.model.CatalogBaseResponse;
import com.selravik.network.util.Persistable;
import com.selravik.shared.store.model.StoreRef;

public class AppCacheInfo implements Persistable {
    /**
     * Used by getId, so every instance reports the same id, which is the simple class name.
     */
    private static final String FILE_NAME = AppCacheInfo.class.getSimpleName();
    private int mCartOperationsFailCount;
    private StoreRef mCustomerStore;
    /**
     * The two screen flags have no save method of their own in AppCacheManager; they are written
     * only along with the next save of the whole object.
     */
    private boolean mIsOnWelcomeScreen;
    private boolean mIsOnCouponScreen;
    private CatalogBaseResponse productsCatalogBaseResponse;
    private CatalogBaseResponse roomsCatalogBaseResponse;

    public int getCartOperationFailCount() {
        return mCartOperationsFailCount;
    }

    public StoreRef getCustomerStore() {
        return mCustomerStore;
    }

    @Override
    public String getId() {
        return FILE_NAME;
    }

    public CatalogBaseResponse getProductsCatalogBaseResponse() {
        return productsCatalogBaseResponse;
    }

    public CatalogBaseResponse getRoomsCatalogBaseResponse() {
        return roomsCatalogBaseResponse;
    }

    public boolean isOnCouponScreen() {
        return mIsOnCouponScreen;
    }

    public boolean isOnWelcomeScreen() {
        return mIsOnWelcomeScreen;
    }

    public void setCartOperationFailCount(int failCount) {
        mCartOperationsFailCount = failCount;
    }

    public void setCustomerStore(StoreRef customerStore) {
        mCustomerStore = customerStore;
    }

    public void setIsOnCouponScreen(boolean onCouponScreen) {
        mIsOnCouponScreen = onCouponScreen;
    }

    public void setIsOnWelcomeScreen(boolean onWelcomeScreen) {
        mIsOnWelcomeScreen = onWelcomeScreen;
    }

    public void setProductsCatalogBaseResponse(CatalogBaseResponse productsCatalogBaseResponse) {
        this.productsCatalogBaseResponse = productsCatalogBaseResponse;
    }

    public void setRoomsCatalogBaseResponse(CatalogBaseResponse roomsCatalogBaseResponse) {
        this.roomsCatalogBaseResponse = roomsCatalogBaseResponse;
    }
}
