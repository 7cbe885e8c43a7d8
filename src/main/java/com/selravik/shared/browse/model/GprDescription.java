/*
 * Gson model of a product's variant group: a count and the list of variants.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GprDescription {

@SerializedName("numberOfVariants")
@Expose
private int numberOfVariants;
@SerializedName("variants")
@Expose
private List<Variant> variants = null;

public Integer getNumberOfVariants() {
return numberOfVariants;
}

public List<Variant> getVariants() {
return variants;
}

/**
 * The argument is unboxed into an int, so null throws NullPointerException. An absent JSON key
 * leaves the count at 0.
 */
public void setNumberOfVariants(Integer numberOfVariants) {
this.numberOfVariants = numberOfVariants;
}

public void setVariants(List<Variant> variants) {
this.variants = variants;
}

}
