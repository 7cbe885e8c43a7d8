/*
 * Keeps the user's addresses in a SecureDataPersister under "user_address", saving each
 * UserAddress as a separate record, and also holds a list in memory. init must run before
 * getInstance. The constructor loads the stored list, and getAllAddress reloads it. Writes go
 * straight to the store. getAdddressById and removeAddress search only the list kept from the
 * constructor or the latest getAllAddress call.
 */
package com.mivenix.mcommerce;

import android.content.Context;

import com.selravik.checkout.UserAddress;
import com.selravik.network.util.SecureDataPersister;

import java.io.IOException;
import java.util.List;

import logging.Logger;

public final class UserAddressManager {
    private final SecureDataPersister<UserAddress> mDataPersister;
    private static final String FOLDER_NAME = "user_address";
    private List<UserAddress> mUserAddresses;
    public static final String ADDRESS_TYPE_BILLING = "BILLING";
    public static final String ADDRESS_TYPE_SHIPPING = "SHIPPING";

    public static UserAddressManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("UserAddressManager is not initialised, this should be done in your Application class");
        }

        return sInstance;
    }

    private UserAddressManager(Context context) {
        mDataPersister = new SecureDataPersister<>(context, FOLDER_NAME, UserAddress.class);
        try {
            mUserAddresses = mDataPersister.loadSecure();
        } catch (Exception e) {
            Logger.e(e, "User Address initialization failed");
        }
    }

    /**
     * Unlike MCommManager, this passes the given context on as it is rather than its application
     * context.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new UserAddressManager(context);
        }
    }

    private static UserAddressManager sInstance;

    public UserAddress getAdddressById(String id) {
        if (mUserAddresses != null && !mUserAddresses.isEmpty()) {
            for (UserAddress address : mUserAddresses) {
                // Ids match ignoring case, and the first match in list order wins.
                if (address.getId().equalsIgnoreCase(id)) {
                    return address;
                }
            }
        }
        return null;
    }

    public void addAddress(UserAddress address) throws IOException {
        try {
            mDataPersister.saveSecure(address);
        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Clears the store and the in-memory list first, then saves each address in order. A null or
     * empty list leaves storage empty. If one save fails, the earlier addresses stay saved and the
     * IOException is rethrown.
     */
    public void addAllAddresses(List<UserAddress> list) throws IOException {
        try {
            resetAddress();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    mDataPersister.saveSecure(list.get(i));
                }
            }

        } catch (IOException e) {
            Logger.w(e, "exception saving");
            throw e;
        }
    }

    public List<UserAddress> getAllAddress() {
        mUserAddresses = mDataPersister.loadSecure();
        return mUserAddresses;
    }

    public void removeAddress(String id) {
        // Looks the id up in the in-memory list; if it is not found there, nothing is removed.
        // Removal errors are logged, not thrown.
        UserAddress address = getAdddressById(id);
        if (address != null) {
            try {
                mDataPersister.removeSecure(address);
            } catch (Exception e) {
                Logger.e(e, "remove Address failed");
            }

        }
    }

    public void resetAddress() {
        mUserAddresses = null;
        mDataPersister.resetSecure();
    }

    /**
     * Calls saveSecure exactly as addAddress does; an IOException is logged and rethrown.
     */
    public void updateAddress(UserAddress addresss) throws IOException {
        try {
            mDataPersister.saveSecure(addresss);
        } catch (IOException e) {
            Logger.w(e, "exception while updating");
            throw e;
        }
    }
}
