/*
 * Maps one product entry of a response through Gson, keeping almost every value as the raw text
 * the server sent, including prices, flags and ratings. Nested objects carry the variant group,
 * the retail item communication, a sort entry and filters, using the same Type and Filters classes
 * as ProductModel. The view type is not read from the response. It starts as a normal list item
 * and is changed through setViewType to tag the row as another ItemType kind.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.RetailItemCommunication;

import java.io.Serializable;

public class Product implements Serializable{

/**
 * productKey, itemNo, id and genericId are separate keys. None is derived from another, so code
 * that matches products must choose which one to compare.
 */
@SerializedName("productKey")
@Expose
private String productKey;
@SerializedName("itemNo")
@Expose
private String itemNo;
@SerializedName("genericId")
@Expose
private String genericId;
@SerializedName("typeName")
@Expose
private String typeName;
/**
 * Prices are strings and are never parsed here. priceNumeral, priceOffer, oldPrice and price come
 * back exactly as received, so any arithmetic or comparison needs the caller to parse them.
 */
@SerializedName("priceNumeral")
@Expose
private String priceNumeral;
@SerializedName("priceOffer")
@Expose
private String priceOffer;
@SerializedName("colorName")
@Expose
private String colorName;
@SerializedName("itemMeasureReferenceText")
@Expose
private String itemMeasureReferenceText;
@SerializedName("mainImageAlt")
@Expose
private String mainImageAlt;
/**
 * Boxed Boolean that is null when the key is absent, so unboxing it into a boolean throws
 * NullPointerException. Check for null first.
 */
@SerializedName("availableInMoreOptions")
@Expose
private Boolean availableInMoreOptions;
@SerializedName("oldPrice")
@Expose
private String oldPrice;
@SerializedName("price")
@Expose
private String price;
@SerializedName("color")
@Expose
private String color;
@SerializedName("colorId")
@Expose
private String colorId;
@SerializedName("name")
@Expose
private String name;
@SerializedName("ticket")
@Expose
private String ticket;
/**
 * Image URLs are stored as received; nothing in this class checks or builds them.
 */
@SerializedName("mainImageUrl")
@Expose
private String mainImageUrl;
/**
 * Stored as received, with no tracking parameters; TrackingLinkBuilder adds those only when a
 * caller passes this URL to it.
 */
@SerializedName("pipUrl")
@Expose
private String pipUrl;
@SerializedName("validDesignText")
@Expose
private String validDesignText;
    @SerializedName("measurementId")
    @Expose
    private String measurementId;

    @SerializedName("type")
@Expose
private String type;
@SerializedName("onlineSellable")
@Expose
private String onlineSellable;
@SerializedName("ratingValue")
@Expose
private String ratingValue;
@SerializedName("market")
@Expose
private String market;
@SerializedName("ratingMaxValue")
@Expose
private String ratingMaxValue;
/**
 * The rating value and maximum are strings while the count is an int. An absent key leaves the
 * count at 0, the same as a product with no ratings.
 */
@SerializedName("ratingCount")
@Expose
private int ratingCount;
@SerializedName("id")
@Expose
private String id;
@SerializedName("gprDescription")
@Expose
private GprDescription gprDescription;
/**
 * This flag and the four 'is' flags that follow are strings, not booleans. Callers test them by
 * text, and an absent key gives null rather than false.
 */
@SerializedName("isBreathTakingItem")
@Expose
private String isBreathTakingItem;
@SerializedName("isFamilyPrice")
@Expose
private String isFamilyPrice;
@SerializedName("isNewLowerPrice")
@Expose
private String isNewLowerPrice;
@SerializedName("isNewProduct")
@Expose
private String isNewProduct;
/**
 * Held as a single string, not a list; any splitting is left to the caller.
 */
@SerializedName("benefitList")
@Expose
private String benefitList;
@SerializedName("isTimeRestricted")
@Expose
private String isTimeRestricted;
/**
 * measurement, measurementName and measurementId are independent strings; setting one does not
 * change the others.
 */
@SerializedName("measurement")
@Expose
private String measurement;
@SerializedName("measurementName")
@Expose
private String measurementName;
@SerializedName("itemType")
@Expose
private String itemType;
@SerializedName("designerName")
@Expose
private String designerName;
@SerializedName("tag")
@Expose
private String tag;
@SerializedName("tagText")
@Expose
private String tagText;
@SerializedName("contextualImageUrl")
@Expose
private String contextualImageUrl;
/**
 * The four catalog flags are stored separately as strings, and the class does not check them
 * against each other.
 */
@SerializedName("catalogRepresentative")
@Expose
private String catalogRepresentative;
@SerializedName("catalogMainProduct")
@Expose
private String catalogMainProduct;
@SerializedName("catalogNotRepresentative")
@Expose
private String catalogNotRepresentative;
@SerializedName("catalogNotMainProduct")
@Expose
private String catalogNotMainProduct;
@SerializedName("catalogName")
@Expose
private String catalogName;
/**
 * rank and relevance are kept as text, so sorting them without parsing compares strings: '10'
 * sorts before '9'.
 */
@SerializedName("rank")
@Expose
private String rank;
@SerializedName("relevance")
@Expose
private String relevance;
/**
 * The JSON key 'retailItemComm' differs from the field name. Gson matches the annotated key, so
 * renaming the field does not affect parsing, but changing the key string does.
 */
@SerializedName("retailItemComm")
@Expose
private RetailItemCommunication retailItemCommunication;
/**
 * Same Type class as the entries of Filters.getType() and as ProductModel.getSort().
 */
@SerializedName("sort")
@Expose
private Type sort;
@SerializedName("filters")
@Expose
private Filters filters;

    /**
     * Row kinds for viewType, not mapped from JSON. Their declared order gives ordinal() values 0
     * to 5, from PRODUCT_LIST_ITEM to LINE, so reordering them changes those values.
     */
    public enum ItemType {
        PRODUCT_LIST_ITEM, SIMILAR, EMPTY, RECENTLY_SEARCHED, RECOMMENDED, LINE
    }

    /**
     * Returns a non-null value unless setViewType(null) was called, because the field starts at
     * PRODUCT_LIST_ITEM.
     */
    public ItemType getViewType() {
        return viewType;
    }

    public void setViewType(ItemType viewType) {
        this.viewType = viewType;
    }

    private ItemType viewType = ItemType.PRODUCT_LIST_ITEM;
    public Boolean getAvailableInMoreOptions() {
return availableInMoreOptions;
}

public String getBenefitList() {
return benefitList;
}

public String getCatalogMainProduct() {
return catalogMainProduct;
}

public String getCatalogName() {
return catalogName;
}

public String getCatalogNotMainProduct() {
return catalogNotMainProduct;
}

public String getCatalogNotRepresentative() {
return catalogNotRepresentative;
}

public String getCatalogRepresentative() {
return catalogRepresentative;
}

public String getColor() {
return color;
}

public String getColorId() {
return colorId;
}

public String getColorName() {
return colorName;
}

public String getContextualImageUrl() {
return contextualImageUrl;
}

public String getDesignerName() {
return designerName;
}

/**
 * Returns the stored Filters object itself, so calling setFilterApplied on it changes this
 * product's state.
 */
public Filters getFilters() {
return filters;
}

public String getGenericId() {
return genericId;
}

/**
 * Null when the response carried no 'gprDescription' object, so check for null before reading the
 * variants.
 */
public GprDescription getGprDescription() {
return gprDescription;
}

public String getId() {
return id;
}

public String getIsBreathTakingItem() {
return isBreathTakingItem;
}

public String getIsFamilyPrice() {
return isFamilyPrice;
}

public String getIsNewLowerPrice() {
return isNewLowerPrice;
}

public String getIsNewProduct() {
return isNewProduct;
}

public String getIsTimeRestricted() {
return isTimeRestricted;
}

public String getItemMeasureReferenceText() {
return itemMeasureReferenceText;
}

public String getItemNo() {
return itemNo;
}

public String getItemType() {
return itemType;
}

public String getMainImageAlt() {
return mainImageAlt;
}

public String getMainImageUrl() {
return mainImageUrl;
}

public String getMarket() {
return market;
}

public String getMeasurement() {
return measurement;
}

public String getMeasurementId() {
return measurementId;
}

public String getMeasurementName() {
return measurementName;
}

public String getName() {
return name;
}

public String getOldPrice() {
return oldPrice;
}

public String getOnlineSellable() {
return onlineSellable;
}

public String getPipUrl() {
return pipUrl;
}

public String getPrice() {
return price;
}

public String getPriceNumeral() {
return priceNumeral;
}

public String getPriceOffer() {
return priceOffer;
}

public String getProductKey() {
return productKey;
}

public String getRank() {
return rank;
}

public int getRatingCount() {
return ratingCount;
}

public String getRatingMaxValue() {
return ratingMaxValue;
}

public String getRatingValue() {
return ratingValue;
}

public String getRelevance() {
return relevance;
}

public RetailItemCommunication getRetailItemCommunication() {
return retailItemCommunication;
}

/**
 * Returns the stored Type reference, not a copy, so changes made through it show in this product.
 */
public Type getSort() {
return sort;
}

public String getTag() {
return tag;
}

public String getTagText() {
return tagText;
}

public String getTicket() {
return ticket;
}

public String getType() {
return type;
}

public String getTypeName() {
return typeName;
}

public String getValidDesignText() {
return validDesignText;
}

/**
 * Accepts null, which restores the same state as an absent key.
 */
public void setAvailableInMoreOptions(Boolean availableInMoreOptions) {
this.availableInMoreOptions = availableInMoreOptions;
}

public void setBenefitList(String benefitList) {
this.benefitList = benefitList;
}

public void setCatalogMainProduct(String catalogMainProduct) {
this.catalogMainProduct = catalogMainProduct;
}

public void setCatalogName(String catalogName) {
this.catalogName = catalogName;
}

public void setCatalogNotMainProduct(String catalogNotMainProduct) {
this.catalogNotMainProduct = catalogNotMainProduct;
}

public void setCatalogNotRepresentative(String catalogNotRepresentative) {
this.catalogNotRepresentative = catalogNotRepresentative;
}

public void setCatalogRepresentative(String catalogRepresentative) {
this.catalogRepresentative = catalogRepresentative;
}

public void setColor(String color) {
this.color = color;
}

public void setColorId(String colorId) {
this.colorId = colorId;
}

public void setColorName(String colorName) {
this.colorName = colorName;
}

public void setContextualImageUrl(String contextualImageUrl) {
this.contextualImageUrl = contextualImageUrl;
}

public void setDesignerName(String designerName) {
this.designerName = designerName;
}

public void setFilters(Filters filters) {
this.filters = filters;
}

public void setGenericId(String genericId) {
this.genericId = genericId;
}

public void setGprDescription(GprDescription gprDescription) {
this.gprDescription = gprDescription;
}

public void setId(String id) {
this.id = id;
}

public void setIsBreathTakingItem(String isBreathTakingItem) {
this.isBreathTakingItem = isBreathTakingItem;
}

public void setIsFamilyPrice(String isFamilyPrice) {
this.isFamilyPrice = isFamilyPrice;
}

public void setIsNewLowerPrice(String isNewLowerPrice) {
this.isNewLowerPrice = isNewLowerPrice;
}

public void setIsNewProduct(String isNewProduct) {
this.isNewProduct = isNewProduct;
}

public void setIsTimeRestricted(String isTimeRestricted) {
this.isTimeRestricted = isTimeRestricted;
}

public void setItemMeasureReferenceText(String itemMeasureReferenceText) {
this.itemMeasureReferenceText = itemMeasureReferenceText;
}

public void setItemNo(String itemNo) {
this.itemNo = itemNo;
}

public void setItemType(String itemType) {
this.itemType = itemType;
}

public void setMainImageAlt(String mainImageAlt) {
this.mainImageAlt = mainImageAlt;
}

public void setMainImageUrl(String mainImageUrl) {
this.mainImageUrl = mainImageUrl;
}

public void setMarket(String market) {
this.market = market;
}

public void setMeasurement(String measurement) {
this.measurement = measurement;
}

public void setMeasurementId(String measurementId) {
this.measurementId = measurementId;
}

public void setMeasurementName(String measurementName) {
this.measurementName = measurementName;
}

public void setName(String name) {
this.name = name;
}

public void setOldPrice(String oldPrice) {
this.oldPrice = oldPrice;
}

public void setOnlineSellable(String onlineSellable) {
this.onlineSellable = onlineSellable;
}

public void setPipUrl(String pipUrl) {
this.pipUrl = pipUrl;
}

public void setPrice(String price) {
this.price = price;
}

public void setPriceNumeral(String priceNumeral) {
this.priceNumeral = priceNumeral;
}

public void setPriceOffer(String priceOffer) {
this.priceOffer = priceOffer;
}

public void setProductKey(String productKey) {
this.productKey = productKey;
}

public void setRank(String rank) {
this.rank = rank;
}

/**
 * Stores any int, negatives included; nothing checks it against ratingMaxValue.
 */
public void setRatingCount(int ratingCount) {
this.ratingCount = ratingCount;
}

public void setRatingMaxValue(String ratingMaxValue) {
this.ratingMaxValue = ratingMaxValue;
}

public void setRatingValue(String ratingValue) {
this.ratingValue = ratingValue;
}

public void setRelevance(String relevance) {
this.relevance = relevance;
}

public void setRetailItemCommunication(RetailItemCommunication retailItemCommunication) {
this.retailItemCommunication = retailItemCommunication;
}

public void setSort(Type sort) {
this.sort = sort;
}

public void setTag(String tag) {
this.tag = tag;
}

public void setTagText(String tagText) {
this.tagText = tagText;
}

public void setTicket(String ticket) {
this.ticket = ticket;
}

/**
 * Changes only the JSON-backed 'type' string; viewType and itemType stay as they are.
 */
public void setType(String type) {
this.type = type;
}

public void setTypeName(String typeName) {
this.typeName = typeName;
}

public void setValidDesignText(String validDesignText) {
this.validDesignText = validDesignText;
}

}
