/*
 * Read-only country model populated by Gson from the annotated JSON keys: identifiers and ISO
 * codes, display order, and flags for billing, shipping, publishing and VAT. It has no setters, so
 * values come only from deserialization or stay at their defaults.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

public class MCountry {
	/**
	 * Numeric fields default to 0 and boolean flags to false when the JSON omits their key.
	 */
	@SerializedName("countryId")
    private int countryId;
	@SerializedName("countryName")
    private String countryName;
	@SerializedName("numericIsoCode")
    private int numericIsoCode;
	@SerializedName("allowsBilling")
    private boolean allowsBilling;
	@SerializedName("allowsShipping")
    private boolean allowsShipping;
	@SerializedName("published")
	private boolean published;
	@SerializedName("displayOrder")
    private int displayOrder;
	@SerializedName("subjectToVat")
    private boolean subjectToVat;
	/**
	 * The ISO code strings stay null if they are absent from the JSON.
	 */
	@SerializedName("twoLetterIsoCode")
    private String twoLetterIsoCode;
	@SerializedName("threeLetterIsoCode")
    private String threeLetterIsoCode;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() { 
        return countryName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getNumericIsoCode() {
        return numericIsoCode;
    }

    public String getThreeLetterIsoCode() {
        return threeLetterIsoCode;
    }
    
    public String getTwoLetterIsoCode() {
        return twoLetterIsoCode;
    }
    
    public boolean isAllowsBilling() {
        return allowsBilling;
    }
    
    public boolean isAllowsShipping() {
        return allowsShipping;
    }
    
    public boolean isPublished() {
        return published;
    }

    public boolean isSubjectToVat() {
        return subjectToVat;
    }
    
}
