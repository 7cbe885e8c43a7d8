/*
 * Holds a list of recently viewed retail items, passes it between Android components as a
 * Parcelable, and gives it a fixed id through Persistable. The parcel holds only the list, written
 * and read as one typed list.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selravik.network.util.Persistable;

import java.util.List;

/**
 * Persistable list of the products the user has recently viewed.
 */
public class RecentlyViewedItems implements Parcelable,Persistable{
	/**
	 * Both the constructor and the setter store the caller's list reference as is, so later
	 * changes to that list show up here. The field may also be null.
	 */
	private List<RetailItemCommunication> recentlyViewedItems;

    public RecentlyViewedItems(List<RetailItemCommunication> recentlyViewedItems) {
        this.recentlyViewedItems = recentlyViewedItems;
    }

    protected RecentlyViewedItems(Parcel in) {
        // Reads back what writeToParcel wrote with writeTypedList. A list written as null comes
        // back as null, and an empty list comes back empty.
        recentlyViewedItems=in.createTypedArrayList(RetailItemCommunication.CREATOR);
    }

    /**
	 * @return the recentlyViewedItems
	 */
	public List<RetailItemCommunication> getRecentlyViewedItems() {
		return recentlyViewedItems;
	}

	/**
     * Sets the list of recently viewed items.
     *
     * @param recentlyViewedItems the list of recently viewed items to set.
     */
    public void setRecentlyViewedItems(final List<RetailItemCommunication> recentlyViewedItems) {
        this.recentlyViewedItems = recentlyViewedItems;
    }
    
    /**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// format the output for the toString() method
		final StringBuilder breadcrumb = new StringBuilder(
				"RecentlyViewedItem{");
		breadcrumb.append("recentlyViewedItems");
		breadcrumb.append('=');
		// For a null list the result is RecentlyViewedItem{recentlyViewedItems=null}. Otherwise
		// the list's own toString is placed between the braces.
		breadcrumb.append(recentlyViewedItems);
		breadcrumb.append('}');
		
		return breadcrumb.toString();
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(recentlyViewedItems);
    }

    public static final Creator<RecentlyViewedItems> CREATOR = new Creator<RecentlyViewedItems>() {
        @Override
        public RecentlyViewedItems createFromParcel(Parcel in) {
            return new RecentlyViewedItems(in);
        }

        @Override
        public RecentlyViewedItems[] newArray(int size) {
            return new RecentlyViewedItems[size];
        }
    };

	@Override
	public String getId() {

		// The id is the class's simple name, so every instance returns the same value. Renaming
		// the class changes it.
		return RecentlyViewedItems.class.getSimpleName();
	}
	
	
	
}
