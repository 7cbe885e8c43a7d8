/*
 * Serializable wrapper around a growable list of StoreTimeInfo entries that is never empty after
 * construction, since the constructor adds its argument.
 */
package com.selravik.shared.notification;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreTimeInfoList implements Serializable {

    private List<StoreTimeInfo> mStoreTimeInfoList = new ArrayList<StoreTimeInfo>();
    private static final long	serialVersionUID	= -3639110989572746886L;

    public StoreTimeInfoList(final StoreTimeInfo storeTimeInfo) {
        mStoreTimeInfoList.add(storeTimeInfo);
    }

    public void addStoreTimeInfo(final StoreTimeInfo timeInfo) {
        mStoreTimeInfoList.add(timeInfo);
    }

    /**
     * Returns the list itself, not a copy, so callers' changes show up in this object.
     */
    public List<StoreTimeInfo> getmStoreTimeInfoList() {
        return mStoreTimeInfoList;
    }
}
