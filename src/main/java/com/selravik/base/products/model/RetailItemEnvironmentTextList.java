/*
 * Holds a list of environment texts read under the field's own name; unlike the other wrappers it
 * implements neither Parcelable nor Serializable and has no setter.
 */
package com.selravik.base.products.model;

import java.util.List;

public class RetailItemEnvironmentTextList {
	
	private List<RetailItemEnvironmentText> RetailItemEnvironmentText;

	/**
	 * @return the retailItemEnvironmentText
	 */
	public List<RetailItemEnvironmentText> getRetailItemEnvironmentText() {
		return RetailItemEnvironmentText;
	}

	@Override
	public String toString() {
		return "RetailItemEnvironmentTextList ["
				+ "RetailItemEnvironmentText="
				+ RetailItemEnvironmentText + "]";
	}

}
