/*
 * Holds an immutable triple of selection value, code and sort number, all as strings. The class is
 * Serializable so it can travel through Java serialization.
 */
package com.selravik.base.products.model;

import java.io.Serializable;

/*
 * This class only for intermediate glue between GPR data & UI 
 * 
 */
public class GPRUISelectionValue implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable as long as the fields stay
	 * compatible. Changing it makes data serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 8392260458086995879L;

	private final String mSelectionValue;
	private final String mSelectionCode;
	private final String mSortNumber;

	public GPRUISelectionValue(String selectionValue, String selectionCode, String sortNumber) {
		this.mSelectionValue = selectionValue;
		this.mSelectionCode = selectionCode;
		this.mSortNumber = sortNumber;
	}

	/**
	 * @return the mSortNumber
	 */
	public String getSortNumber() {
		return mSortNumber;
	}

	/**
	 * @return the mSelectionCode
	 */
	public String getmSelectionCode() {
		return mSelectionCode;
	}

	/**
	 * @return The mSelectionValue
	 */
	public String getmSelectionValue() {
		return mSelectionValue;
	}

	@Override
	public String toString() {
		return "GPRUISelectionValue [mSelectionValue=" + mSelectionValue + ", mSelectionCode=" + mSelectionCode + "]";
	}

}
