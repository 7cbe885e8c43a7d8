/*
 * Holds one retail product as read from JSON through Gson field mapping and as stored and passed
 * between Android components through Parcel. Besides plain accessors it derives a few values from
 * its nested lists: a stock status from the stock count and the chosen quantity, the
 * selection-criteria value that lists this item number, a price with a purchase-price override,
 * and the tax part of the first list price. Identity rests on ItemNo alone, which equals,
 * hashCode, getId and getColor all read. writeToParcel, the Parcel constructor and readFromParcel
 * share one fixed field order, and deepClone relies on that round trip to copy the whole object.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.analytics.ProductType;
import com.selravik.base.browse.model.AttributeGroupList;
import com.selravik.base.browse.model.CatalogElementRelationList;
import com.selravik.base.browse.model.ClassUnitKey;
import com.selravik.base.browse.model.GlobalisationContext;
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.network.util.BaseResponse;
import com.selravik.network.util.Persistable;

import java.util.Comparator;
import java.util.List;

/**
 * Class is used as model class of Online and OFFline products
 */
public class RetailItemCommunication extends BaseResponse implements Persistable, Parcelable {
    /**
     * Unit code that isFabric compares ItemUnitCode against; the comparison is exact and
     * case-sensitive.
     */
    public static final String METER = "METER";
    /**
     * Factory the Android framework finds by reflection when unparcelling; createFromParcel hands
     * the Parcel to the protected constructor, which must read fields in the order writeToParcel
     * wrote them.
     */
    public static final Creator<RetailItemCommunication> CREATOR = new Creator<RetailItemCommunication>() {
        @Override
        public RetailItemCommunication createFromParcel(Parcel in) {
            return new RetailItemCommunication(in);
        }

        @Override
        public RetailItemCommunication[] newArray(int size) {
            // Used when unparcelling typed arrays; the slots of the new array start out null.
            return new RetailItemCommunication[size];
        }
    };
    /**
     * Orders items newest first by lastUpDatedTime, because the two arguments are swapped inside
     * Long.compare. For times 100 and 200, compare(item100, item200) is Long.compare(200, 100) =
     * 1, so the item stamped 200 sorts ahead.
     */
    public static Comparator<RetailItemCommunication> updatedTimeComparator = new Comparator<RetailItemCommunication>() {
        @Override
        public int compare(RetailItemCommunication currIkeaProductDOJ,
                           RetailItemCommunication nextIkeaProductDOJ) {
            // Long.compare gives the sign directly and avoids the overflow that subtracting two
            // long timestamps and narrowing to int could produce.
            return Long.compare(nextIkeaProductDOJ.getLastUpDatedTime(), currIkeaProductDOJ
                    .getLastUpDatedTime());
        }
    };
    /**
     * Item number and the only identity key: equals, hashCode, getId and the item-ref match in
     * getColor all read it.
     */
    private String ItemNo;
    private String ItemNoGlobal;
    private String ItemType;
    /**
     * Nullable; parcelled as its ordinal, with -1 standing for null.
     */
    private ProductType productType = null;
    private String itemAvailability;
    private String ProductName;
    private String ProoductNameGlobal;
    private String ProductTypeName;
    private String ProductTypeNameGlobal;
    private String ValidDesignText;
    private String NewsType;
    /**
     * Boolean fields like this one are parcelled as single bytes, 1 for true and 0 for false.
     */
    private boolean OnlineSellable;
    private boolean isOutOfStock;
    /**
     * Expansion flag set through setSPRExpanded; it is parcelled but plays no part in equality.
     */
    private boolean isSPRExpanded;
    private boolean IsMoreVariants;
    private boolean BreathTakingItem;
    private String ItemNumberOfPackages;
    private String AssemblyCode;
    private String PresentationGroupCodeEn;
    private String DesignerNameComm;
    private String PriceUnitTextMetric;
    private String PriceUnitTextImperial;
    private String ItemPriceUnitFactorMetric;
    private String ItemPriceUnitFactorImperial;
    private GlobalisationContext GlobalisationContext;
    private ClassUnitKey ClassUnitKey;
    private RetailItemCommPriceList RetailItemCommPriceList;
    private RetailItemFeeList RetailItemFeeList;
    private RetailItemImageList RetailItemImageList;
    private RetailItemVideoList RetailItemVideoList;
    private GPRCommSelectionCriteriaSelectionList GPRCommSelectionCriteriaSelectionList;
    private AttributeGroupList AttributeGroupList;
    private RetailItemCareInstructionList RetailItemCareInstructionList;
    private RetailItemCustomerBenefitList RetailItemCustomerBenefitList;
    private RetailItemCustomerEnvironmentList RetailItemCustomerEnvironmentList;
    private RetailItemGoodToKnowList RetailItemGoodToKnowList;
    private RetailItemCustomerMaterialList RetailItemCustomerMaterialList;
    private RetailItemLongBenefitList RetailItemLongBenefitList;
    private RetailItemCommPackageMeasureList RetailItemCommPackageMeasureList;
    private RetailItemCommMeasureList RetailItemCommMeasureList;
    private DemandList DemandList;
    private RetailItemCommChildList RetailItemCommChildList;
    private CatalogRefList CatalogRefList;
    private String PriceUnitTextMetricEn;
    private String PriceUnitTextImperialEn;
    private RetailItemCommAttachmentList RetailItemCommAttachmentList;
    private String ItemMeasureReferenceTextMetric;
    private String ItemMeasureReferenceTextImperial;
    private CatalogElementRelationList CatalogElementRelationList;
    private String UnitPriceGroupCode;
    private String ItemUnitCode;
    private String GPRItemOrigin;
    /**
     * Starts as "Unknown" and keeps that only while nothing assigns the field, since the Parcel
     * constructor and readFromParcel overwrite it with whatever was written, null included.
     */
    private String DepartmentName = "Unknown";
    private String StoreDepartmentName = "Unknown";
    private DisplayPriceInfo displayPriceInfo;
    /**
     * Fallback stock count that getQuantityInStock returns while QuantityInStock is null. Being
     * negative, it makes getStockStatusType report NO_CHANGE_IN_STOCK. It is public and parcelled,
     * so a caller can change the fallback per instance and the change survives a Parcel round
     * trip.
     */
    public int defaultQuantityInStock = -1000;
    private int ratingCount = 0;
    private String ratingValue = null;
    private ReviewRatingResponse ratingResponse = null;
    /**
     * Boxed so that a missing stock figure (null) stays distinct from a real 0; writeValue and
     * readValue carry that null through a Parcel.
     */
    private Integer QuantityInStock;
    /**
     * Starts as RETAILITEM; parcelled as its ordinal with -1 for null, so a restored item can
     * carry a null view type.
     */
    private SL_ITEM_TYPE ViewType = SL_ITEM_TYPE.RETAILITEM;
    /**
     * Aisle and Location start as "N/A" and are replaced by their setters or by parcel contents.
     */
    private String Aisle = "N/A";
    private String Location = "N/A";
    /**
     * Kept as Integer and parcelled with writeValue; the int getters unbox it.
     */
    private Integer discontinuedProducts = 0;
    private Integer mUpdatedPriceProducts = 0;
    private RetailItemTechnicalInformationGroupList RetailItemTechnicalInformationGroupList;
    /**
     * Gson reads the JSON key GPRCommSelectionCriteriaList into this m-prefixed field; getColor
     * searches it.
     */
    @SerializedName("GPRCommSelectionCriteriaList")
    private GPRCommSelectionCriteriaList mGPRCommSelectionCriteriaList;
    /**
     * Filled from the JSON key StockAvailability.
     */
    @SerializedName("StockAvailability")
    private StockAvailabilityResponse mStockAvailability;
    /**
     * Similar-products sync time, stored and parcelled as a long with no unit imposed here.
     */
    private long mLastSynTimeForSimilarPrd;
    private RecommendationsResponse mRecommendationsResponse;
    /**
     * Chosen quantity; getStockStatusType parses its quantity text as an integer when the stock
     * count is positive.
     */
    private Quantity mQuantity;
    private long mTimeAdded;
    /**
     * The collected, cart and wish flags start false and are parcelled as bytes.
     */
    private boolean mCollected = false;
    private boolean mCartItem = false;
    private boolean mWishItem = false;
    /**
     * Sort key for updatedTimeComparator; larger values sort first.
     */
    private long lastUpDatedTime;
    private String mStoreNo;
    /**
     * -1 marks that no purchase price is set, and getPrice then falls back to the first list
     * price. Any other value, 0 included, is returned as is.
     */
    private float purchasePrice = -1;
    /**
     * Parcelled as an ordinal with -1 for null; getStockStatusType computes a status from the
     * stock count rather than returning this field.
     */
    private StockStatusType stockStatusType;
    /**
     * Gson maps the JSON keys BusinessStructure and ComplementaryItemList onto these two fields;
     * the complementary list starts out null.
     */
    @SerializedName("BusinessStructure")
    private BusinessStructure businessStructure;
    @SerializedName("ComplementaryItemList")
    private ComplementaryItemList complementaryItemList = null;

    /**
     * Concatenates most fields into one debug string; it plays no part in parcelling or JSON
     * mapping, so a new field must be added to writeToParcel and both readers separately.
     */
    @Override
    public String toString() {
        return "retailItemComm{" + "ItemNo='" + ItemNo + '\'' + ", ItemNoGlobal='" + ItemNoGlobal
                + '\'' + ", ItemType='" + ItemType + '\'' + ", ProductType='" + productType + '\''
                + ", ItemAvailability='" + itemAvailability + '\'' + ", ProductName='"
                + ProductName + '\'' + ", ProoductNameGlobal='" + ProoductNameGlobal + '\''
                + ", ProductTypeName='" + ProductTypeName + '\'' + ", ProductTypeNameGlobal='"
                + ProductTypeNameGlobal + '\'' + ", ValidDesignText='" + ValidDesignText + '\''
                + ", NewsType='" + NewsType + '\'' + ", OnlineSellable=" + OnlineSellable
                + ", isOutOfStock=" + isOutOfStock + ", BreathTakingItem=" + BreathTakingItem
                + ", ItemNumberOfPackages='" + ItemNumberOfPackages + '\'' + ", AssemblyCode='"
                + AssemblyCode + '\'' + ", PresentationGroupCodeEn='" + PresentationGroupCodeEn
                + '\'' + ", DesignerNameComm='" + DesignerNameComm + '\'' + ", PriceUnitTextMetric='"
                + PriceUnitTextMetric + '\'' + ", PriceUnitTextImperial='" + PriceUnitTextImperial
                + '\'' + ", ItemPriceUnitFactorMetric='" + ItemPriceUnitFactorMetric + '\''
                + ", ItemPriceUnitFactorImperial='" + ItemPriceUnitFactorImperial + '\''
                + ", GlobalisationContext=" + GlobalisationContext + ", ClassUnitKey="
                + ClassUnitKey + ", RetailItemCommPriceList=" + RetailItemCommPriceList
                + ", RetailItemFeeList=" + RetailItemFeeList + ", RetailItemImageList="
                + RetailItemImageList + ", RetailItemVideoList=" + RetailItemVideoList
                + ", GPRCommSelectionCriteriaSelectionList=" + GPRCommSelectionCriteriaSelectionList
                + ", AttributeGroupList=" + AttributeGroupList
                + ", RetailItemCareInstructionList=" + RetailItemCareInstructionList
                + ", RetailItemCustomerBenefitList=" + RetailItemCustomerBenefitList
                + ", RetailItemCustomerEnvironmentList=" + RetailItemCustomerEnvironmentList
                + ", RetailItemGoodToKnowList=" + RetailItemGoodToKnowList
                + ", RetailItemCustomerMaterialList=" + RetailItemCustomerMaterialList
                + ", RetailItemLongBenefitList=" + RetailItemLongBenefitList
                + ", RetailItemCommPackageMeasureList=" + RetailItemCommPackageMeasureList
                + ", RetailItemCommMeasureList=" + RetailItemCommMeasureList + ", DemandList="
                + DemandList + ", RetailItemCommChildList=" + RetailItemCommChildList
                + ", CatalogRefList=" + CatalogRefList + ", PriceUnitTextMetricEn='"
                + PriceUnitTextMetricEn + '\'' + ", PriceUnitTextImperialEn='"
                + PriceUnitTextImperialEn + '\'' + ", RetailItemCommAttachmentList="
                + RetailItemCommAttachmentList + ", ItemMeasureReferenceTextMetric='"
                + ItemMeasureReferenceTextMetric + '\'' + ", ItemMeasureReferenceTextImperial='"
                + ItemMeasureReferenceTextImperial + '\'' + ", CatalogElementRelationList="
                + CatalogElementRelationList + ", UnitPriceGroupCode='" + UnitPriceGroupCode
                + '\'' + ", ItemUnitCode='" + ItemUnitCode + '\'' + ", GPRItemOrigin='"
                + GPRItemOrigin + '\'' + ", DepartmentName='" + DepartmentName + '\''
                + ", StoreDepartmentName='" + StoreDepartmentName + '\'' + ", displayPriceInfo="
                + displayPriceInfo + ", ViewType=" + ViewType + ", Aisle='" + Aisle + '\''
                + ", Location='" + Location + '\'' + ", discontinuedProducts="
                + discontinuedProducts + ", mUpdatedPriceProducts=" + mUpdatedPriceProducts
                + ", RetailItemTechnicalInformationGroupList="
                + RetailItemTechnicalInformationGroupList + ", mGPRCommSelectionCriteriaList="
                + mGPRCommSelectionCriteriaList + ", mStockAvailability="
                + mStockAvailability + ", mQuantity=" + mQuantity
                + ", mTimeAdded=" + mTimeAdded + ", mCollected=" + mCollected + ", mCartItem="
                + mCartItem + ", isMoreVariants=" + IsMoreVariants + ", mWishItem="
                + mWishItem + ", lastUpDatedTime=" + lastUpDatedTime + ", mStoreNo='"
                + mStoreNo + '\'' + ", purchasePrice=" + purchasePrice + ", businessStructure=" + businessStructure + ", complementaryItemList=" + complementaryItemList + '}';
    }

    public ComplementaryItemList getComplementaryItemList() {
        return complementaryItemList;
    }

    public void setComplementaryItemList(ComplementaryItemList complementaryItemList) {
        this.complementaryItemList = complementaryItemList;
    }

    public BusinessStructure getBusinessStructure() {
        return businessStructure;
    }

    public void setBusinessStructure(BusinessStructure businessStructure) {
        this.businessStructure = businessStructure;
    }

    /**
     * Derives the status from the stock count, not from the stockStatusType field. Negative
     * counts, including the -1000 fallback for a missing count, give NO_CHANGE_IN_STOCK. Zero
     * gives CNC_BUYABLE_ONLINE when BaseAppUtil.isProductBuyableThroughCnCInCart accepts this
     * item, else OUT_OF_STOCK. A positive count below the chosen quantity gives LOW_IN_STOCK;
     * otherwise AVAILABLE. Example: stock 3 with quantity "5" gives LOW_IN_STOCK; stock 5 with
     * quantity "5" gives AVAILABLE.
     */
    public StockStatusType getStockStatusType() {
        // getQuantityInStock substitutes defaultQuantityInStock for null, so each comparison
        // unboxes a real value.
        if (getQuantityInStock() < 0) {
            return StockStatusType.NO_CHANGE_IN_STOCK;
        } else if (getQuantityInStock() == 0) {
            // Zero stock defers to BaseAppUtil, which receives this whole item, to choose between
            // the two zero-stock statuses.
            return BaseAppUtil.isProductBuyableThroughCnCInCart(this) ? StockStatusType.CNC_BUYABLE_ONLINE : StockStatusType.OUT_OF_STOCK;
        } else if (getQuantityInStock() > 0 && Integer.parseInt(mQuantity.quantity) > getQuantityInStock()) {
            return StockStatusType.LOW_IN_STOCK;
        } else {
            // Reached when the chosen quantity is at most the stock count, for example 2 of 4.
            return StockStatusType.AVAILABLE;
        }
    }

    /**
     * Passing -1 restores the fallback to the first list price in getPrice.
     */
    public void setPurchasePrice(float purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    /**
     * No-argument constructor; every field keeps its declared initial value until set, which is
     * how the "Unknown", "N/A", -1 and -1000 defaults appear on new items.
     */
    public RetailItemCommunication() {
        super();
    }

    public DisplayPriceInfo getDisplayPriceInfo() {
        return displayPriceInfo;
    }

    public void setDisplayPriceInfo(DisplayPriceInfo displayPriceInfo) {
        this.displayPriceInfo = displayPriceInfo;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * Returns defaultQuantityInStock (-1000 unless changed) when no stock count is stored, so
     * callers get a number and getStockStatusType treats the missing count as negative.
     */
    public Integer getQuantityInStock() {
        return QuantityInStock == null ? defaultQuantityInStock : QuantityInStock;
    }

    /**
     * Null is accepted and makes reads fall back to defaultQuantityInStock again.
     */
    public void setQuantityInStock(Integer baseQuantityInStock) {
        this.QuantityInStock = baseQuantityInStock;
    }

    public long getTimeAdded() {
        return mTimeAdded;
    }

    public void setTimeAdded(long timeAdded) {
        mTimeAdded = timeAdded;
    }

    /**
     * Stores the similar-products sync time as given; it is only read back through
     * getLastSynTimeForSimilarProduct and parcelled.
     */
    public void setLastSynTimeForSimilarProduct(long value) {
        this.mLastSynTimeForSimilarPrd = value;
    }

    public Quantity getQuantity() {
        return mQuantity;
    }

    public void setQuantity(Quantity quantity) {
        this.mQuantity = quantity;
    }

    public GPRCommSelectionCriteriaList getGPRCommSelectionCriteriaList() {
        return mGPRCommSelectionCriteriaList;
    }

    public StockAvailabilityResponse getStockAvailability() {
        return mStockAvailability;
    }

    public void setStockAvailability(StockAvailabilityResponse stockAvailability) {
        mStockAvailability = stockAvailability;
    }

    /**
     * Unboxes the stored Integer, which starts at 0.
     */
    public int getDiscontinuedProducts() {
        return discontinuedProducts;
    }

    /**
     * Stores the value boxed; it is parcelled with writeValue.
     */
    public void setDiscontinuedProducts(int discontinuedProducts) {
        this.discontinuedProducts = discontinuedProducts;
    }

    public int getUpdatedPriceProducts() {
        return mUpdatedPriceProducts;
    }

    public void setUpdatedPriceProducts(int UpdatedPriceProducts) {
        mUpdatedPriceProducts = UpdatedPriceProducts;
    }

    /**
     * Looks up the selection-criteria value that lists this item. First it takes the first
     * criterion whose code equals selectionCriteriaCode ignoring case and that has a value list;
     * later criteria with the same code are never examined. Then it scans that criterion's values
     * in order and returns the first value whose item refs include an item number exactly equal to
     * ItemNo. Example: criteria codes "a" and "B" with argument "b" select the second; if its
     * values are V1 with refs [x1] and V2 with refs [x2, ItemNo], the result is V2's value.
     */
    public String getColor(String selectionCriteriaCode) {
        // Copies the field into a local so the whole search works on one list reference.
        GPRCommSelectionCriteriaList GPRCommSelectionCriteriaList = mGPRCommSelectionCriteriaList;
        // Stays null unless a matching criterion with a value list is found, which turns the
        // second phase into a no-op.
        List<GPRCommSelectionCriteriaValue> GPRCommSelectionCriteriaValue = null;
        if (GPRCommSelectionCriteriaList != null) {
            List<GPRCommSelectionCriteria> gPRCommSelectionCriteria = GPRCommSelectionCriteriaList.getGPRCommSelectionCriteria();
            if (gPRCommSelectionCriteria != null && !gPRCommSelectionCriteria.isEmpty()) {
                for (int i = 0; i < gPRCommSelectionCriteria.size(); i++) {
                    // Each criterion is expected to carry a code, since equalsIgnoreCase is called
                    // on it directly; a null argument simply matches nothing, because
                    // equalsIgnoreCase(null) is false.
                    if (gPRCommSelectionCriteria.get(i).getSelectionCriteriaCode()
                            .equalsIgnoreCase(selectionCriteriaCode)
                            && gPRCommSelectionCriteria.get(i)
                            .getGPRCommSelectionCriteriaValueList() != null) {
                        GPRCommSelectionCriteriaValue = gPRCommSelectionCriteria.get(i)
                                .getGPRCommSelectionCriteriaValueList()
                                .getGPRCommSelectionCriteriaValueList();
                        // Stops at the first match, so criterion order in the response decides
                        // which value list is searched.
                        break;
                    }
                }
            }
        }
        // Second phase: skips null values and values without a non-empty item-ref list.
        if (GPRCommSelectionCriteriaValue != null && !GPRCommSelectionCriteriaValue.isEmpty()) {
            for (int i = 0; i < GPRCommSelectionCriteriaValue.size(); i++) {
                if ((GPRCommSelectionCriteriaValue.get(i) != null)
                        && (GPRCommSelectionCriteriaValue.get(i)
                        .getItemRefList() != null)
                        && (GPRCommSelectionCriteriaValue.get(i).getItemRefList()
                        .getItemRefList() != null)
                        && !GPRCommSelectionCriteriaValue.get(i).getItemRefList()
                        .getItemRefList().isEmpty()) {
                    List<ItemRef> itemRefs = GPRCommSelectionCriteriaValue.get(i)
                            .getItemRefList().getItemRefList();
                    for (int j = 0; j < itemRefs.size(); j++) {
                        ItemRef ItemRef = itemRefs.get(j);
                        // Exact, case-sensitive comparison; each ref is expected to carry an item
                        // number, because equals is called on it.
                        if (ItemRef.getItemNo().equals(ItemNo)) {
                            return GPRCommSelectionCriteriaValue.get(i)
                                    .getSelectionCriteriaValue();
                        }
                    }
                }
            }
        }
        // An empty string rather than null signals no match, so callers can use the result without
        // a null check.
        return "";
    }

    /**
     * Gives the measurement metric or imperial the way we need
     */
    public String getMeasurement(boolean isMetric) {
        // Returns the raw reference text for the chosen system, which may be null; no conversion
        // between metric and imperial happens here.
        return isMetric ? ItemMeasureReferenceTextMetric : ItemMeasureReferenceTextImperial;
    }

    public String getAisle() {
        return Aisle;
    }

    public void setAisle(String Aisle) {
        this.Aisle = Aisle;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public boolean isCollected() {
        return mCollected;
    }

    public void setCollected(boolean collected) {
        this.mCollected = collected;
    }

    public RetailItemCommAttachmentList getRetailItemCommAttachmentList() {
        return RetailItemCommAttachmentList;
    }

    public boolean isCartItem() {
        return mCartItem;
    }

    public void setCartItem(boolean cartItem) {
        this.mCartItem = cartItem;
    }

    public SL_ITEM_TYPE getViewType() {
        return ViewType;
    }

    /**
     * Null is allowed and is parcelled as -1.
     */
    public void setViewType(SL_ITEM_TYPE view_Type) {
        this.ViewType = view_Type;
    }

    public DemandList getDemandList() {
        return DemandList;
    }

    public RetailItemVideoList getRetailItemVideoList() {
        return RetailItemVideoList;
    }

    public String getItemAvailability() {
        return itemAvailability;
    }

    public void setItemAvailability(String itemAvailability) {
        this.itemAvailability = itemAvailability;
    }

    public boolean isOnlineSellable() {
        return OnlineSellable;
    }

    public boolean isMoreVariants() {
        return IsMoreVariants;
    }

    public void setMoreVariants(boolean moreVariants) {
        IsMoreVariants = moreVariants;
    }

    /**
     * Returns the flag as delivered; it is independent of the count-based getStockStatusType.
     */
    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    public RetailItemTechnicalInformationGroupList getRetailItemTechnicalInformationGroupList() {
        return RetailItemTechnicalInformationGroupList;
    }

    public String getUnitPriceGroupCode() {
        return UnitPriceGroupCode;
    }

    public String getItemUnitCode() {
        return ItemUnitCode;
    }

    /**
     * isFabric - checks if item is fabric or not!
     *
     * @return - true if it is fabric else false.
     */
    public boolean isFabric() {
        // Putting the constant first gives false for a null unit code instead of throwing; only
        // the exact upper-case text METER counts.
        return METER.equals(ItemUnitCode);
    }

    public void setWishItem(boolean isWish) {
        this.mWishItem = isWish;
    }

    /**
     * Checks if item is SPR or not
     */
    public boolean isItemSPR() {
        // True only when the child list, its inner list and at least one child all exist; a
        // present but empty child list counts as not SPR.
        return (getRetailItemCommChildList() != null
                && getRetailItemCommChildList().getRetailItemCommChild() != null && !getRetailItemCommChildList()
                .getRetailItemCommChild().isEmpty());

    }

    public boolean isSPRExpanded() {
        return isSPRExpanded;
    }

    public void setSPRExpanded(boolean isExpanded) {
        isSPRExpanded = isExpanded;
    }

    public long getLastSynTimeForSimilarProduct() {
        return mLastSynTimeForSimilarPrd;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on ItemNo alone, so the same item with different stock, price or flags
        // compares equal. This instance's ItemNo must be set, as equals is called on it; non-items
        // and null give false through instanceof.
        return o instanceof RetailItemCommunication && (ItemNo.equals(((RetailItemCommunication) o).ItemNo));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal item numbers give equal hashes, and a null item number
        // hashes to 0. Because setItemNo changes this value, an item should not be renumbered
        // while it sits in a HashSet or serves as a HashMap key.
        return ItemNo == null ? 0 : ItemNo.hashCode();
    }

    /**
     * this method will return the RatingResponse
     */
    public ReviewRatingResponse getRatingResponse() {
        return ratingResponse;
    }

    public void setRatingResponse(ReviewRatingResponse ratingResponse) {
        this.ratingResponse = ratingResponse;
    }

    /**
     * this method will return the RatingCount
     */
    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * this method will return the ratingValue
     */
    public String getRatingValue() {
        return ratingValue;
    }

    public void setRatingValue(String ratingValue) {
        this.ratingValue = ratingValue;
    }

    /**
     * Will set the lastUpdatedTime of this class
     */
    public void setLastUpDatedTime(long lastUpDatedTime) {
        // The value is taken as is and becomes the sort key for updatedTimeComparator.
        this.lastUpDatedTime = lastUpDatedTime;
    }

    /**
     * Returns the last updated time
     */
    public long getLastUpDatedTime() {
        return lastUpDatedTime;
    }

    /***
     * Returns if the product is favorite or not
     * */
    public boolean isWishItem() {
        return mWishItem;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getStoreDepartmentName() {
        return StoreDepartmentName;
    }

    public void setStoreDepartmentName(String mStoreName) {
        StoreDepartmentName = mStoreName;
    }

    public String getNewsType() {
        return NewsType;
    }

    /**
     * returns {@link RecommendationsResponse} object
     */
    public RecommendationsResponse getRecommendationsResponse() {
        return mRecommendationsResponse;
    }

    public void setRecommendationsResponse(final RecommendationsResponse value) {
        this.mRecommendationsResponse = value;
    }

    public boolean isBreathTakingItem() {
        return BreathTakingItem;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getItemNoGlobal() {
        return ItemNoGlobal;
    }

    /**
     * Used to get unique Id to distinct between items.
     *
     * @return Returns the unique identification string.
     */
    @Override
    public String getId() {
        // Persistable identity; it is the same key equals uses, so persisted records and in-memory
        // equality agree on what one item is.
        return ItemNo;
    }

    public String getProoductNameGlobal() {
        return ProoductNameGlobal;
    }

    public String getProductTypeName() {
        return ProductTypeName;
    }

    public String getProductTypeNameGlobal() {
        return ProductTypeNameGlobal;
    }

    public RetailItemCommPriceList getRetailItemCommPriceList() {
        return RetailItemCommPriceList;
    }

    public GlobalisationContext getGlobalisationContext() {
        return GlobalisationContext;
    }

    public RetailItemGoodToKnowList getRetailItemGoodToKnowList() {
        return RetailItemGoodToKnowList;
    }

    public GPRCommSelectionCriteriaSelectionList getGPRCommSelectionCriteriaSelectionList() {
        return GPRCommSelectionCriteriaSelectionList;
    }

    /**
     * Copies the object by writing it into a pooled Parcel and reading it back, which runs CREATOR
     * and the Parcel constructor, so nested Parcelable members are rebuilt as new instances too.
     * Only what writeToParcel writes is copied, and writeToParcel does not write superclass state.
     * The result is typed Parcelable and callers cast it.
     */
    public final Parcelable deepClone() {
        // Declared outside the try so finally can reach it; the null check there covers
        // Parcel.obtain throwing.
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            // writeParcelable records the class name before the fields, which readParcelable needs
            // to locate CREATOR.
            parcel.writeParcelable(this, 0);
            // Rewinds to the start; without it the read would begin at the end of the data just
            // written.
            parcel.setDataPosition(0);
            // The class's own loader resolves this class and, through it, the nested model
            // classes.
            return parcel.readParcelable(getClass().getClassLoader());
        } finally {
            // Returns the Parcel to the pool whether reading succeeded or threw; the Parcel must
            // not be used after this.
            if (parcel != null)
                parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ItemNo);
        dest.writeString(ItemNoGlobal);
        dest.writeString(ItemType);
        // Enums travel as ordinals with -1 for null; reordering or inserting constants in
        // ProductType, SL_ITEM_TYPE or StockStatusType changes what a written ordinal decodes to.
        dest.writeInt(productType == null ? -1 : productType.ordinal());
        dest.writeString(itemAvailability);
        dest.writeString(ProductName);
        dest.writeString(ProoductNameGlobal);
        dest.writeString(ProductTypeName);
        dest.writeString(ProductTypeNameGlobal);
        dest.writeString(ValidDesignText);
        dest.writeString(NewsType);
        // Booleans are written as one byte each, 1 or 0; the readers treat any non-zero byte as
        // true.
        dest.writeByte((byte) (OnlineSellable ? 1 : 0));
        dest.writeByte((byte) (isOutOfStock ? 1 : 0));
        dest.writeByte((byte) (isSPRExpanded ? 1 : 0));
        dest.writeByte((byte) (IsMoreVariants ? 1 : 0));
        dest.writeByte((byte) (BreathTakingItem ? 1 : 0));
        dest.writeString(ItemNumberOfPackages);
        dest.writeString(AssemblyCode);
        dest.writeString(PresentationGroupCodeEn);
        dest.writeString(DesignerNameComm);
        dest.writeString(PriceUnitTextMetric);
        dest.writeString(PriceUnitTextImperial);
        dest.writeString(ItemPriceUnitFactorMetric);
        dest.writeString(ItemPriceUnitFactorImperial);
        // writeParcelable accepts null members and marks them so the reader returns null; the
        // flags are passed on to the nested writers.
        dest.writeParcelable(GlobalisationContext, flags);
        dest.writeParcelable(ClassUnitKey, flags);
        dest.writeParcelable(RetailItemCommPriceList, flags);
        dest.writeParcelable(RetailItemFeeList, flags);
        dest.writeParcelable(RetailItemImageList, flags);
        dest.writeParcelable(RetailItemVideoList, flags);
        dest.writeParcelable(GPRCommSelectionCriteriaSelectionList, flags);
        dest.writeParcelable(AttributeGroupList, flags);
        dest.writeParcelable(RetailItemCareInstructionList, flags);
        dest.writeParcelable(RetailItemCustomerBenefitList, flags);
        dest.writeParcelable(RetailItemCustomerEnvironmentList, flags);
        dest.writeParcelable(RetailItemGoodToKnowList, flags);
        dest.writeParcelable(RetailItemCustomerMaterialList, flags);
        dest.writeParcelable(RetailItemLongBenefitList, flags);
        dest.writeParcelable(RetailItemCommPackageMeasureList, flags);
        dest.writeParcelable(RetailItemCommMeasureList, flags);
        dest.writeParcelable(DemandList, flags);
        dest.writeParcelable(RetailItemCommChildList, flags);
        dest.writeParcelable(CatalogRefList, flags);
        dest.writeString(PriceUnitTextMetricEn);
        dest.writeString(PriceUnitTextImperialEn);
        dest.writeParcelable(RetailItemCommAttachmentList, flags);
        dest.writeString(ItemMeasureReferenceTextMetric);
        dest.writeString(ItemMeasureReferenceTextImperial);
        dest.writeParcelable(CatalogElementRelationList, flags);
        dest.writeString(UnitPriceGroupCode);
        dest.writeString(ItemUnitCode);
        dest.writeString(GPRItemOrigin);
        dest.writeString(DepartmentName);
        dest.writeString(StoreDepartmentName);
        dest.writeParcelable(displayPriceInfo, flags);
        // The fallback stock count travels with the item, so a custom fallback survives copying.
        dest.writeInt(defaultQuantityInStock);
        dest.writeInt(ratingCount);
        dest.writeString(ratingValue);
        dest.writeParcelable(ratingResponse, flags);
        // writeValue, unlike writeInt, records a type tag and so preserves a null stock count.
        dest.writeValue(QuantityInStock);
        dest.writeInt(ViewType == null ? -1 : ViewType.ordinal());
        dest.writeString(Aisle);
        dest.writeString(Location);
        // Both counters go through writeValue as boxed Integers and come back through readValue
        // casts.
        dest.writeValue(discontinuedProducts);
        dest.writeValue(mUpdatedPriceProducts);
        dest.writeParcelable(RetailItemTechnicalInformationGroupList, flags);
        dest.writeParcelable(mGPRCommSelectionCriteriaList, flags);
        dest.writeParcelable(mStockAvailability, flags);
        dest.writeLong(mLastSynTimeForSimilarPrd);
        dest.writeParcelable(mRecommendationsResponse, flags);
        dest.writeParcelable(mQuantity, flags);
        dest.writeLong(mTimeAdded);
        dest.writeByte((byte) (mCollected ? 1 : 0));
        dest.writeByte((byte) (mCartItem ? 1 : 0));
        dest.writeByte((byte) (mWishItem ? 1 : 0));
        // lastUpDatedTime travels along so ordering by updatedTimeComparator stays the same after
        // a copy.
        dest.writeLong(lastUpDatedTime);
        dest.writeString(mStoreNo);
        // A -1 purchase price travels as -1, keeping the list-price fallback active after a copy.
        dest.writeFloat(purchasePrice);
        dest.writeInt(stockStatusType != null ? stockStatusType.ordinal() : -1);
        dest.writeParcelable(businessStructure, flags);
        // Last field written; a field appended after it must be read at the end of both readers.
        dest.writeParcelable(complementaryItemList, flags);
    }

    /**
     * Rebuilds an item from bytes laid out by writeToParcel. Field initializers run first, then
     * every field is overwritten, so declared defaults such as "Unknown" or -1 do not survive
     * unparcelling; a null written out comes back null.
     */
    protected RetailItemCommunication(Parcel in) {
        ItemNo = in.readString();
        ItemNoGlobal = in.readString();
        ItemType = in.readString();
        int tmpProductType = in.readInt();
        // -1 decodes to null; any other value indexes values(), so it must be a valid ordinal of
        // the current enum.
        productType = tmpProductType == -1 ? null : ProductType.values()[tmpProductType];
        itemAvailability = in.readString();
        ProductName = in.readString();
        ProoductNameGlobal = in.readString();
        ProductTypeName = in.readString();
        ProductTypeNameGlobal = in.readString();
        ValidDesignText = in.readString();
        NewsType = in.readString();
        OnlineSellable = in.readByte() != 0;
        isOutOfStock = in.readByte() != 0;
        isSPRExpanded = in.readByte() != 0;
        IsMoreVariants = in.readByte() != 0;
        BreathTakingItem = in.readByte() != 0;
        ItemNumberOfPackages = in.readString();
        AssemblyCode = in.readString();
        PresentationGroupCodeEn = in.readString();
        DesignerNameComm = in.readString();
        PriceUnitTextMetric = in.readString();
        PriceUnitTextImperial = in.readString();
        ItemPriceUnitFactorMetric = in.readString();
        ItemPriceUnitFactorImperial = in.readString();
        // Each nested read uses the loader of the declared member type so the framework can find
        // that class's CREATOR.
        GlobalisationContext = in.readParcelable(GlobalisationContext.class.getClassLoader());
        ClassUnitKey = in.readParcelable(ClassUnitKey.class.getClassLoader());
        RetailItemCommPriceList = in.readParcelable(RetailItemCommPriceList.class.getClassLoader());
        RetailItemFeeList = in.readParcelable(RetailItemFeeList.class.getClassLoader());
        RetailItemImageList = in.readParcelable(RetailItemImageList.class.getClassLoader());
        RetailItemVideoList = in.readParcelable(RetailItemVideoList.class.getClassLoader());
        GPRCommSelectionCriteriaSelectionList = in.readParcelable(GPRCommSelectionCriteriaSelectionList.class.getClassLoader());
        AttributeGroupList = in.readParcelable(AttributeGroupList.class.getClassLoader());
        RetailItemCareInstructionList = in.readParcelable(RetailItemCareInstructionList.class.getClassLoader());
        RetailItemCustomerBenefitList = in.readParcelable(RetailItemCustomerBenefitList.class.getClassLoader());
        RetailItemCustomerEnvironmentList = in.readParcelable(RetailItemCustomerEnvironmentList.class.getClassLoader());
        RetailItemGoodToKnowList = in.readParcelable(RetailItemGoodToKnowList.class.getClassLoader());
        RetailItemCustomerMaterialList = in.readParcelable(RetailItemCustomerMaterialList.class.getClassLoader());
        RetailItemLongBenefitList = in.readParcelable(RetailItemLongBenefitList.class.getClassLoader());
        RetailItemCommPackageMeasureList = in.readParcelable(RetailItemCommPackageMeasureList.class.getClassLoader());
        RetailItemCommMeasureList = in.readParcelable(RetailItemCommMeasureList.class.getClassLoader());
        DemandList = in.readParcelable(DemandList.class.getClassLoader());
        RetailItemCommChildList = in.readParcelable(RetailItemCommChildList.class.getClassLoader());
        CatalogRefList = in.readParcelable(CatalogRefList.class.getClassLoader());
        PriceUnitTextMetricEn = in.readString();
        PriceUnitTextImperialEn = in.readString();
        RetailItemCommAttachmentList = in.readParcelable(RetailItemCommAttachmentList.class.getClassLoader());
        ItemMeasureReferenceTextMetric = in.readString();
        ItemMeasureReferenceTextImperial = in.readString();
        CatalogElementRelationList = in.readParcelable(CatalogElementRelationList.class.getClassLoader());
        UnitPriceGroupCode = in.readString();
        ItemUnitCode = in.readString();
        GPRItemOrigin = in.readString();
        DepartmentName = in.readString();
        StoreDepartmentName = in.readString();
        displayPriceInfo = in.readParcelable(DisplayPriceInfo.class.getClassLoader());
        defaultQuantityInStock = in.readInt();
        ratingCount = in.readInt();
        ratingValue = in.readString();
        ratingResponse = in.readParcelable(ReviewRatingResponse.class.getClassLoader());
        // readValue returns Object; the cast restores the Integer, null included.
        QuantityInStock = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpViewType = in.readInt();
        ViewType = tmpViewType == -1 ? null : SL_ITEM_TYPE.values()[tmpViewType];
        Aisle = in.readString();
        Location = in.readString();
        discontinuedProducts = (Integer) in.readValue(Integer.class.getClassLoader());
        mUpdatedPriceProducts = (Integer) in.readValue(Integer.class.getClassLoader());
        RetailItemTechnicalInformationGroupList = in.readParcelable(RetailItemTechnicalInformationGroupList.class.getClassLoader());
        mGPRCommSelectionCriteriaList = in.readParcelable(GPRCommSelectionCriteriaList.class.getClassLoader());
        mStockAvailability = in.readParcelable(StockAvailabilityResponse.class.getClassLoader());
        mLastSynTimeForSimilarPrd = in.readLong();
        mRecommendationsResponse = in.readParcelable(RecommendationsResponse.class.getClassLoader());
        mQuantity = in.readParcelable(Quantity.class.getClassLoader());
        mTimeAdded = in.readLong();
        mCollected = in.readByte() != 0;
        mCartItem = in.readByte() != 0;
        mWishItem = in.readByte() != 0;
        lastUpDatedTime = in.readLong();
        mStoreNo = in.readString();
        purchasePrice = in.readFloat();
        int tmpStockStatusType = in.readInt();
        stockStatusType = tmpStockStatusType == -1 ? null : StockStatusType.values()[tmpStockStatusType];
        businessStructure = in.readParcelable(BusinessStructure.class.getClassLoader());
        // Last field read; it must stay in step with the last field writeToParcel writes.
        complementaryItemList = in.readParcelable(ComplementaryItemList.class.getClassLoader());
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the constructor, overwriting
     * every field, including ones a caller set earlier; it must be kept in step with writeToParcel
     * just like the constructor. The Parcel must be positioned at the first field, that is after
     * any class name that writeParcelable adds.
     */
    public void readFromParcel(Parcel in) {
        ItemNo = in.readString();
        ItemNoGlobal = in.readString();
        ItemType = in.readString();
        int tmpProductType = in.readInt();
        productType = tmpProductType == -1 ? null : ProductType.values()[tmpProductType];
        itemAvailability = in.readString();
        ProductName = in.readString();
        ProoductNameGlobal = in.readString();
        ProductTypeName = in.readString();
        ProductTypeNameGlobal = in.readString();
        ValidDesignText = in.readString();
        NewsType = in.readString();
        OnlineSellable = in.readByte() != 0;
        isOutOfStock = in.readByte() != 0;
        isSPRExpanded = in.readByte() != 0;
        IsMoreVariants = in.readByte() != 0;
        BreathTakingItem = in.readByte() != 0;
        ItemNumberOfPackages = in.readString();
        AssemblyCode = in.readString();
        PresentationGroupCodeEn = in.readString();
        DesignerNameComm = in.readString();
        PriceUnitTextMetric = in.readString();
        PriceUnitTextImperial = in.readString();
        ItemPriceUnitFactorMetric = in.readString();
        ItemPriceUnitFactorImperial = in.readString();
        GlobalisationContext = in.readParcelable(GlobalisationContext.class.getClassLoader());
        ClassUnitKey = in.readParcelable(ClassUnitKey.class.getClassLoader());
        RetailItemCommPriceList = in.readParcelable(RetailItemCommPriceList.class.getClassLoader());
        RetailItemFeeList = in.readParcelable(RetailItemFeeList.class.getClassLoader());
        RetailItemImageList = in.readParcelable(RetailItemImageList.class.getClassLoader());
        RetailItemVideoList = in.readParcelable(RetailItemVideoList.class.getClassLoader());
        GPRCommSelectionCriteriaSelectionList = in.readParcelable(GPRCommSelectionCriteriaSelectionList.class.getClassLoader());
        AttributeGroupList = in.readParcelable(AttributeGroupList.class.getClassLoader());
        RetailItemCareInstructionList = in.readParcelable(RetailItemCareInstructionList.class.getClassLoader());
        RetailItemCustomerBenefitList = in.readParcelable(RetailItemCustomerBenefitList.class.getClassLoader());
        RetailItemCustomerEnvironmentList = in.readParcelable(RetailItemCustomerEnvironmentList.class.getClassLoader());
        RetailItemGoodToKnowList = in.readParcelable(RetailItemGoodToKnowList.class.getClassLoader());
        RetailItemCustomerMaterialList = in.readParcelable(RetailItemCustomerMaterialList.class.getClassLoader());
        RetailItemLongBenefitList = in.readParcelable(RetailItemLongBenefitList.class.getClassLoader());
        RetailItemCommPackageMeasureList = in.readParcelable(RetailItemCommPackageMeasureList.class.getClassLoader());
        RetailItemCommMeasureList = in.readParcelable(RetailItemCommMeasureList.class.getClassLoader());
        DemandList = in.readParcelable(DemandList.class.getClassLoader());
        RetailItemCommChildList = in.readParcelable(RetailItemCommChildList.class.getClassLoader());
        CatalogRefList = in.readParcelable(CatalogRefList.class.getClassLoader());
        PriceUnitTextMetricEn = in.readString();
        PriceUnitTextImperialEn = in.readString();
        RetailItemCommAttachmentList = in.readParcelable(RetailItemCommAttachmentList.class.getClassLoader());
        ItemMeasureReferenceTextMetric = in.readString();
        ItemMeasureReferenceTextImperial = in.readString();
        CatalogElementRelationList = in.readParcelable(CatalogElementRelationList.class.getClassLoader());
        UnitPriceGroupCode = in.readString();
        ItemUnitCode = in.readString();
        GPRItemOrigin = in.readString();
        DepartmentName = in.readString();
        StoreDepartmentName = in.readString();
        displayPriceInfo = in.readParcelable(DisplayPriceInfo.class.getClassLoader());
        defaultQuantityInStock = in.readInt();
        ratingCount = in.readInt();
        ratingValue = in.readString();
        ratingResponse = in.readParcelable(ReviewRatingResponse.class.getClassLoader());
        // A boxed null stock count comes back as null, so getQuantityInStock falls back to the
        // default again.
        QuantityInStock = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpViewType = in.readInt();
        ViewType = tmpViewType == -1 ? null : SL_ITEM_TYPE.values()[tmpViewType];
        Aisle = in.readString();
        Location = in.readString();
        discontinuedProducts = (Integer) in.readValue(Integer.class.getClassLoader());
        mUpdatedPriceProducts = (Integer) in.readValue(Integer.class.getClassLoader());
        RetailItemTechnicalInformationGroupList = in.readParcelable(RetailItemTechnicalInformationGroupList.class.getClassLoader());
        mGPRCommSelectionCriteriaList = in.readParcelable(GPRCommSelectionCriteriaList.class.getClassLoader());
        mStockAvailability = in.readParcelable(StockAvailabilityResponse.class.getClassLoader());
        mLastSynTimeForSimilarPrd = in.readLong();
        mRecommendationsResponse = in.readParcelable(RecommendationsResponse.class.getClassLoader());
        mQuantity = in.readParcelable(Quantity.class.getClassLoader());
        mTimeAdded = in.readLong();
        mCollected = in.readByte() != 0;
        mCartItem = in.readByte() != 0;
        mWishItem = in.readByte() != 0;
        lastUpDatedTime = in.readLong();
        mStoreNo = in.readString();
        purchasePrice = in.readFloat();
        int tmpStockStatusType = in.readInt();
        stockStatusType = tmpStockStatusType == -1 ? null : StockStatusType.values()[tmpStockStatusType];
        businessStructure = in.readParcelable(DisplayPriceInfo.class.getClassLoader());
        complementaryItemList = in.readParcelable(ComplementaryItemList.class.getClassLoader());
    }

    /**
     * Returns the purchase price if set, otherwise the first list price or 0
     */
    public float getPrice() {
        // Starts from purchasePrice and replaces it only when it is exactly -1, the unset marker.
        // Example: a purchase price of 12.5 is returned unchanged; with -1 and a first list price
        // of 19.99 the result is 19.99; with -1 and no list, or an empty one, the result is 0.
        float price = purchasePrice;
        // -1 has an exact float form, so this equality test matches both the initial value and any
        // -1 passed to setPurchasePrice.
        if (price == -1) {
            // Only the first entry of the price list is consulted; later entries are ignored.
            price = getRetailItemCommPriceList() != null && getRetailItemCommPriceList().getRetailItemCommPrice() != null && !getRetailItemCommPriceList().getRetailItemCommPrice().isEmpty() ? getRetailItemCommPriceList().getRetailItemCommPrice().get(0).getPrice() : 0f;
        }
        return price;
    }

    /**
     * Returns the tax part of the first list price, or 0 if there is none
     */
    public float getVat() {
        // Tax is the first list price minus its tax-exclusive price, for example 125 - 100 = 25;
        // with no price list or an empty one it is 0. purchasePrice plays no part, so this is not
        // derived from the price getPrice returns when a purchase price is set.
        float vat = 0;
        if (getRetailItemCommPriceList() != null && getRetailItemCommPriceList().getRetailItemCommPrice() != null && !getRetailItemCommPriceList().getRetailItemCommPrice().isEmpty()) {
            vat = getRetailItemCommPriceList().getRetailItemCommPrice().get(0).getPrice()
                    - getRetailItemCommPriceList().getRetailItemCommPrice().get(0).getPriceExclTax();
        }
        return vat;
    }

    public String getPriceUnitTextMetricEn() {
        return PriceUnitTextMetricEn;
    }

    public String getPriceUnitTextImperialEn() {
        return PriceUnitTextImperialEn;
    }

    public String getItemPriceUnitFactorMetric() {
        return ItemPriceUnitFactorMetric;
    }

    public String getItemPriceUnitFactorImperial() {
        return ItemPriceUnitFactorImperial;
    }

    public RetailItemCareInstructionList getRetailItemCareInstructionList() {
        return RetailItemCareInstructionList;
    }

    public AttributeGroupList getAttributeGroupList() {
        return AttributeGroupList;
    }

    public RetailItemCustomerEnvironmentList getRetailItemCustomerEnvironmentList() {
        return RetailItemCustomerEnvironmentList;
    }

    public String getPresentationGroupCodeEn() {
        return PresentationGroupCodeEn;
    }

    public RetailItemCustomerMaterialList getRetailItemCustomerMaterialList() {
        return RetailItemCustomerMaterialList;
    }

    public CatalogElementRelationList getCatalogElementRelationList() {
        return CatalogElementRelationList;
    }

    public RetailItemImageList getRetailItemImageList() {
        return RetailItemImageList;
    }

    public String getDesignerNameComm() {
        return DesignerNameComm;
    }

    public RetailItemFeeList getRetailItemFeeList() {
        return RetailItemFeeList;
    }

    public String getItemMeasureReferenceTextImperial() {
        return ItemMeasureReferenceTextImperial;
    }

    public String getItemType() {
        return ItemType;
    }

    public String getAssemblyCode() {
        return AssemblyCode;
    }

    public RetailItemCommMeasureList getRetailItemCommMeasureList() {
        return RetailItemCommMeasureList;
    }

    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return RetailItemCommPackageMeasureList;
    }

    public RetailItemCommChildList getRetailItemCommChildList() {
        return RetailItemCommChildList;
    }

    public String getItemNo() {
        return ItemNo;
    }

    /**
     * Renumbering changes identity for equals, hashCode, getId and the item-ref match in getColor.
     */
    public void setItemNo(String itemID) {
        ItemNo = itemID;
    }

    public String getItemNumberOfPackages() {
        return ItemNumberOfPackages;
    }

    public String getItemMeasureReferenceTextMetric() {
        return ItemMeasureReferenceTextMetric;
    }

    public String getPriceUnitTextImperial() {
        return PriceUnitTextImperial;
    }

    public RetailItemLongBenefitList getRetailItemLongBenefitList() {
        return RetailItemLongBenefitList;
    }

    public CatalogRefList getCatalogRefList() {
        return CatalogRefList;
    }

    public ClassUnitKey getClassUnitKey() {
        return ClassUnitKey;
    }

    public String getPriceUnitTextMetric() {
        return PriceUnitTextMetric;
    }

    public RetailItemCustomerBenefitList getRetailItemCustomerBenefitList() {
        return RetailItemCustomerBenefitList;
    }

    public String getValidDesignText() {
        return ValidDesignText;
    }

    public String getGPRItemOrigin() {
        return GPRItemOrigin;
    }

    /**
     * The store number is only stored, returned and parcelled here.
     */
    public void setStoreNo(String mStoreNo) {
        this.mStoreNo = mStoreNo;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    /**
     * Values for ViewType, whose default is RETAILITEM. They are parcelled by ordinal, so
     * appending a constant keeps earlier ordinals stable while inserting or reordering shifts
     * them.
     */
    public enum SL_ITEM_TYPE {
        DEPARTMENT, RETAILITEM, CHILDSPR, ALERTITEM, STOREITEM, EMPTYLIST, CROSSSELLINGITEM,
        PAYMENTOPTIONS, GO_TO_CHECKOUT, SAVEDFORLATER, EMPTY_WISHLIST, EMPTY_SHOPPINGCART,
        AVAILABLE_HEADER, UNAVAILABLE_HEADER, UNAVAILABLE_DESC, SUMMARY, CP_NOT_SUPPORTED, REFRESH_STOCK, STOCK_INFO_NOT_AVAILABLE, STOCK_INFO_AVAILABLE, CART_UPDATE, EXPIRE_STOCK_TIME, STOCK_CHECK_FAILED, EASY_SLIDER, WISH_LIST, CATALOG_CHIPS, FREE_DELIVERY;
    }

    /**
     * Results of getStockStatusType and values of the parcelled stockStatusType field; parcelled
     * by ordinal like the other enums, so constant order matters.
     */
    public enum StockStatusType {
        NO_CHANGE_IN_STOCK, AVAILABLE, LOW_IN_STOCK, CNC_BUYABLE_ONLINE, OUT_OF_STOCK;
    }
}
