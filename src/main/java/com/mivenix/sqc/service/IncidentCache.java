/*
 * Holds one unsent inquiry draft as plain fields for storage through Persistable. Its key comes
 * from the class and not from the draft's content, so any two drafts share it. The contact details
 * reuse CrmProfile, and the photos are held as a list of strings.
 */
package com.mivenix.sqc.service;

import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.SubCategory;
import com.selravik.network.util.Persistable;

import java.util.ArrayList;

/**
 * The draft of an inquiry form that the user left without sending: its categories, text, order
 * number, contact details and the paths of the photos picked. One is stored at a time.
 */
public class IncidentCache implements Persistable {

    private String orderNumber;
    private SubCategory category;
    private SubCategory subCategory1;
    private SubCategory subCategory2;
    private SubCategory subCategory3;
    private SubCategory subCategory4;
    private String description;
    private CrmProfile guestInfo;
    private ArrayList<String> imageUrls;

    @Override
    public String getId() {
        // Every instance returns the class's simple name, here "IncidentCache", so renaming the
        // class changes the key the draft is kept under.
        return IncidentCache.class.getSimpleName();
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public SubCategory getCategory() {
        return category;
    }

    public void setCategory(SubCategory category) {
        this.category = category;
    }

    public SubCategory getSubCategory1() {
        return subCategory1;
    }

    public void setSubCategory1(SubCategory subCategory1) {
        this.subCategory1 = subCategory1;
    }

    public SubCategory getSubCategory2() {
        return subCategory2;
    }

    public void setSubCategory2(SubCategory subCategory2) {
        this.subCategory2 = subCategory2;
    }

    public SubCategory getSubCategory3() {
        return subCategory3;
    }

    public void setSubCategory3(SubCategory subCategory3) {
        this.subCategory3 = subCategory3;
    }

    public SubCategory getSubCategory4() {
        return subCategory4;
    }

    public void setSubCategory4(SubCategory subCategory4) {
        this.subCategory4 = subCategory4;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CrmProfile getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(CrmProfile guestInfo) {
        this.guestInfo = guestInfo;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing paths changes the draft
     * without calling the setter.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Keeps the list passed in, not a copy, so the caller's later changes to it show up in the
     * draft.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
