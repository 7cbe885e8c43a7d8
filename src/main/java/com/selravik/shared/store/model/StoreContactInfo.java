/*
 * Serializable Gson model that bundles a store's contact methods, a ParagraphList of text and a
 * LinkList from the campaign model package. Each getter returns its nested object as stored, which
 * is null when the key is absent.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.shared.campaign.model.LinkList;

import java.io.Serializable;

public class StoreContactInfo implements Serializable {

    private static final long serialVersionUID = -8870261667521233378L;

    @SerializedName("StoreContactMethodList")
    private StoreContactMethodList mStoreContactMethodList;

    @SerializedName("ParagraphList")
    private ParagraphList mParagraphList;

    @SerializedName("LinkList")
    private LinkList linkList;



    public LinkList getLinkList() {
        return linkList;
    }

    public ParagraphList getParagraphList() {
        return mParagraphList;
    }

    /**
     * @return mStoreContactMethodList
     */
    public StoreContactMethodList getStoreContactMethodList() {
        return mStoreContactMethodList;
    }

    /**
     * Prints only the contact method list; paragraphs and links are left out of the output.
     */
    @Override
    public String toString() {
        return "StoreContactInfo [mStoreContactMethodList=" + mStoreContactMethodList + "]";
    }

}
