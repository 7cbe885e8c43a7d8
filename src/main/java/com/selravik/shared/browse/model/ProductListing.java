/*
 * Gson target for a product listing response. It extends BaseResponse with delivery, warehouse and
 * session details, alongside the sort and filter options offered for the listing. Each field is
 * bound by an explicit key: unset numbers read as 0 and unset objects read as null.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.network.util.BaseResponse;
import com.selravik.shared.cart.model.DeliveryChargeInfo;
import com.selravik.shared.filter.model.AvailableFilters;
import com.selravik.shared.sort.model.SortList;

import java.util.List;

public class ProductListing extends BaseResponse {

    /**
     * Gson matches keys exactly, so this capitalized 'RetailItemComm' is a different key from the
     * 'retailItemComm' that Product reads.
     */
    @SerializedName("RetailItemComm")
    private List<RetailItemCommunication> mRetailItemComm = null;
    @SerializedName("deliveryChargesInfo")
    private List<DeliveryChargeInfo> deliveryChargesInfo = null;
    @SerializedName("warehouseCode")
    private String warehouseCode = null;
    /**
     * The JSON key must be spelled exactly 'delvieryPriceFactor'; any other spelling leaves this
     * field at 0.
     */
    @SerializedName("delvieryPriceFactor")
    private int delvieryPriceFactor = 0;
    /**
     * As with the delivery factor, callers cannot tell an absent key from an explicit 0.
     */
    @SerializedName("leadTimeFactor")
    private int leadTimeFactor = 0;
    @SerializedName("orderType")
    private String orderType = null;
    @SerializedName("sessionId")
    private String sessionId = null;
    /**
     * The class declares no setter for this private field, so outside deserialization it changes
     * only through reflection.
     */
    @SerializedName("SortAlternativeList")
    private SortList sortList;
    @SerializedName("cityCode")
    private String cityCode = null;
    @SerializedName("AvailableFilters")
    private AvailableFilters mAvailablefilters;

    public String getCityCode() {
        return cityCode;
    }

    public List<DeliveryChargeInfo> getDeliveryChargesInfo() {
        return deliveryChargesInfo;
    }

    public int getDelvieryPriceFactor() {
        return delvieryPriceFactor;
    }

    public int getLeadTimeFactor() {
        return leadTimeFactor;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<RetailItemCommunication> getRetailItemComm() {
        return mRetailItemComm;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SortList getSortList() {
        return sortList;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    /**
     * Returns the 'AvailableFilters' object, or null when the response did not include that key.
     */
    public AvailableFilters getmAvailablefilters() {
        return mAvailablefilters;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDeliveryChargesInfo(List<DeliveryChargeInfo> deliveryChargesInfo) {
        this.deliveryChargesInfo = deliveryChargesInfo;
    }

    public void setDelvieryPriceFactor(int delvieryPriceFactor) {
        this.delvieryPriceFactor = delvieryPriceFactor;
    }

    public void setLeadTimeFactor(int leadTimeFactor) {
        this.leadTimeFactor = leadTimeFactor;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Stores the caller's list as is, so later edits to that list show through
     * getRetailItemComm().
     */
    public void setRetailItemComm(List<RetailItemCommunication> RetailItemComm) {
        this.mRetailItemComm = RetailItemComm;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public void setmAvailablefilters(AvailableFilters mAvailablefilters) {
        this.mAvailablefilters = mAvailablefilters;
    }
}
