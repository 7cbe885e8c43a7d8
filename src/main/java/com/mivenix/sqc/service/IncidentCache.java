package com.mivenix.sqc.service;

import com.mivenix.sqc.model.CrmProfile;
import com.selravik.network.util.Persistable;

import java.util.List;

/**
 * The draft of an inquiry form that the user left without sending: its categories, text, order
 * number, contact details and the paths of the photos picked. One is stored at a time.
 */
public class IncidentCache implements Persistable {

    private String orderNumber;
    private String category;
    private String subCategory1;
    private String subCategory2;
    private String subCategory3;
    private String subCategory4;
    private String description;
    private CrmProfile guestInfo;
    private List<String> imageUrls;

    @Override
    public String getId() {
        return IncidentCache.class.getSimpleName();
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory1() {
        return subCategory1;
    }

    public void setSubCategory1(String subCategory1) {
        this.subCategory1 = subCategory1;
    }

    public String getSubCategory2() {
        return subCategory2;
    }

    public void setSubCategory2(String subCategory2) {
        this.subCategory2 = subCategory2;
    }

    public String getSubCategory3() {
        return subCategory3;
    }

    public void setSubCategory3(String subCategory3) {
        this.subCategory3 = subCategory3;
    }

    public String getSubCategory4() {
        return subCategory4;
    }

    public void setSubCategory4(String subCategory4) {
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

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
