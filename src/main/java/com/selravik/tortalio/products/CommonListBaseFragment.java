/*
 * A base for list fragments that holds the shown items and turns a chosen position into a
 * ChannelConfig posted on the bus. The list survives state saving through the RetailItemCache
 * singleton. The Bundle carries only a marker key that says a list was cached.
 */
package com.selravik.tortalio.products;

import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.util.RetailItemCache;

import java.util.List;

import app.model.ChannelConfig;

/**
 * Shared behavior for list based fragments
 */
public abstract class CommonListBaseFragment extends ContentFragment {

    /**
     * May be null. moveToNext and onSaveInstanceState both do nothing when it is.
     */
    protected List<RetailItemCommunication> items;
    /**
     * Passed unchanged into every ChannelConfig that moveToNext posts.
     */
    protected boolean isExpanded = false;

    /**
     * Posts an event to open the detail page of the chosen item.
     *
     * @param pos position in the list that the user chose to view
     */
    protected void moveToNext(final int pos) {
        // pos must be within 0 to size minus 1, because items.get is not range-checked here.
        if (items != null) {
            final RetailItemCommunication curItem = items.get(pos);
            if (curItem != null) {
                String itemTypeStr = null;
                // Null or empty values stay null, and others are trimmed. For example, " A12 "
                // becomes "A12", "" stays null, and "  " becomes "".
                if (!TextUtils.isEmpty(curItem.getItemType())) {
                    itemTypeStr = curItem.getItemType().trim();
                }
                String itemNoStr = null;
                if (!TextUtils.isEmpty(curItem.getItemNo())) {
                    itemNoStr = curItem.getItemNo().trim();
                }
                final ChannelConfig channel =
                        new ChannelConfig(itemTypeStr, itemNoStr, pos,
                                isExpanded);

                BusHelper.post(channel);
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restore the list cached in onSaveInstanceState.
            if (savedInstanceState.containsKey("PRODUCT_ITEM")) {
                // The marker only shows that a list was cached. The list itself is read back from
                // RetailItemCache, so the restore depends on that cache still holding it.
                items = RetailItemCache.getInstance().getCachedProductListData();
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (items != null) {
            // Only a marker goes into the Bundle, while the list itself is handed to
            // RetailItemCache.
            outState.putString("PRODUCT_ITEM", "PRODUCT_ITEM");
            RetailItemCache.getInstance().cacheRetailItemComm(items);
        }
        super.onSaveInstanceState(outState);
    }
}
