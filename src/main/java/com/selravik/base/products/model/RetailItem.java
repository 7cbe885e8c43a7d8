/*
 * Holds a URI string and a RetailItemType in two public, mutable fields.
 */
package com.selravik.base.products.model;

public class RetailItem {

	public String mUri;
	public RetailItemType mType;

	public RetailItem(final String uri, final RetailItemType type) {
		mUri = uri;
		mType = type;
	}
}
