/*
 * Top-level cart response: a list of bag references, a merge value and a flag for whether a bag
 * was created. Both lookups walk the references in order and skip any whose item count does not
 * parse to zero or more. Each then follows BagDetail to the inner ShoppingBag. Both lookups catch
 * every exception and return null, so a malformed response gives null and no error reaches the
 * caller.
 */
package com.selravik.shared.cart.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * All Cart related data
 */

public class ShoppingBags extends BaseResponseWithListOfError implements Serializable {

    private static final long serialVersionUID = -4953125991795806799L;
    @SerializedName("ShoppingBagRefList")
    private ShoppingBagRefList mShoppingBagRefList;
    /**
     * Read from the JSON key "Mergevalue" and returned unchanged; nothing here interprets it.
     */
    @SerializedName("Mergevalue")
    private String Mergevalue;
    /**
     * Stays false when the response has no "bagCreated" key.
     */
    @SerializedName("bagCreated")
    private boolean mBagCreated;

    /**
     * Returns the id of the first bag that passes the count check and has a ShoppingBag; for
     * references with counts "abc" and "3" it returns the second bag's id, and with no match it
     * returns null.
     */
    public String getBagId() {
        String bagId = null;
        try {
            if (mShoppingBagRefList != null) {
                List<ShoppingBagRef> shoppingibagrefList = mShoppingBagRefList.getShoppingBagRef();
                if (shoppingibagrefList != null && !shoppingibagrefList.isEmpty()) {
                    for (ShoppingBagRef shoppingbagRef : shoppingibagrefList) {
                        // The count is truncated toward zero, so "2.7" gives 2 and "-0.5" gives 0,
                        // and both pass. A null or non-numeric count (-1) skips that bag and
                        // the search goes on with the next one.
                        if (itemCount(shoppingbagRef) >= 0) {
                            BagDetail bagDetail = shoppingbagRef.getBagDetail();
                            if (bagDetail != null) {
                                ShoppingBag shoppingBag = bagDetail.getShoppingBag();
                                if (shoppingBag != null) {
                                    bagId = shoppingBag.getBagId();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return bagId;
    }

    /**
     * Returns the item list of the first non-null section with an item list, in the first bag
     * whose id equals bagId. The list is the live one held by the response, not a copy. A null bag
     * id on any ShoppingBag reached before the match, or a null section list, raises an exception
     * that is caught, so the whole search returns null.
     */
    public List<ShoppingBagItem> getShoppingBagItemList(String bagId) {
        try {
            if (mShoppingBagRefList != null) {
                List<ShoppingBagRef> shoppingibagrefList = mShoppingBagRefList.getShoppingBagRef();
                if (shoppingibagrefList != null && !shoppingibagrefList.isEmpty()) {
                    for (ShoppingBagRef shoppingbagRef : shoppingibagrefList) {
                        if (itemCount(shoppingbagRef) >= 0) {
                            BagDetail bagDetail = shoppingbagRef.getBagDetail();
                            if (bagDetail != null) {
                                ShoppingBag shoppingBag = bagDetail.getShoppingBag();
                                if (shoppingBag != null && shoppingBag.getBagId().equals(bagId)) {
                                    ShoppingBagSectionList list = shoppingBag.getShoppingBagSectionList();
                                    if (list != null) {
                                        List<ShoppingBagSection> bagSections = list.getShoppingBagSection();
                                        for (ShoppingBagSection section : bagSections) {
                                            if (section != null) {
                                                if (section.getShoppingBagItemList() != null) {
                                                    return section.getShoppingBagItemList().getShoppingBagItem();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public String getMergevalue() {
        return Mergevalue;
    }

    public ShoppingBagRefList getShoppingBagRefList() {
        return mShoppingBagRefList;
    }

    public boolean isBagCreated() {
        return mBagCreated;
    }

    /**
     * Leaves out mBagCreated.
     */
    @Override
    public String toString() {
        return "ShoppingBags [mShoppingBagRefList=" + mShoppingBagRefList + ", Mergevalue=" + Mergevalue + "]";
    }

    /** The bag's item count truncated toward zero, or -1 when it is null or not a number. */
    private static int itemCount(ShoppingBagRef shoppingbagRef) {
        try {
            return (int) Double.parseDouble(shoppingbagRef.getNoOfItems());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }
}
