/*
 * Represents one order line as Gson reads it from JSON, and moves it between Android components as
 * a Parcelable. Prices and totals are floats, quantities are ints, and the available and required
 * counts arrive as strings that are converted to ints each time their getters run. writeToParcel
 * and the Parcel constructor handle all the fields in the same order. Some fields, such as the
 * refund, picked and returned values, have getters but no setters, so only JSON or a Parcel fills
 * them.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.util.BaseAppUtil;

/**
 * Product model class
 */

public class Product implements Parcelable {

    /* A Gson annotation for product article number key*/
    @SerializedName("articleNum")
    private String articleNum;

    /* A Gson annotation for product item number key*/
    @SerializedName("itemNo")
    private String itemNo;

    /* A Gson annotation for product price key*/
    @SerializedName("price")
    private float price;

    /* A Gson annotation for product quantity key*/
    @SerializedName("quantity")
    private int quantity;

    /* A Gson annotation for product total key*/
    @SerializedName("total")
    private float total;

    /* A Gson annotation for is assembly applicable key*/
    @SerializedName("isAssemblyApplicable")
    private boolean isAssemblyApplicable;

    /* A Gson annotation for is assembly selected key*/
    @SerializedName("isAssemblySelected")
    private boolean isAssemblySelected;

    /* A Gson annotation for product assembly cost key*/
    @SerializedName("assemblyCost")
    private float assemblyCost;

    /* A Gson annotation for product id key*/
    @SerializedName("productId")
    private String productId;

    /* A Gson annotation for product type key*/
    @SerializedName("productType")
    private String productType;

    /* A Gson annotation for product name key*/
    @SerializedName("productName")
    private String productName;

    /* A Gson annotation for product description key*/
    @SerializedName("productDesc")
    private String productDesc;

    /**
     * Stored as the raw string from JSON and converted by getItemAvailableCount on every call.
     */
    @SerializedName("itemAvailableCount")
    private String itemAvailableCount;

    /**
     * Stored as the raw string from JSON and converted by getItemRequiredCount on every call.
     */
    @SerializedName("itemRequiredCount")
    private String itemRequiredCount;

    /* A Gson annotation for product discount price key*/
    @SerializedName("discountedPrice")
    private float mDiscountedPrice;

    /* A Gson annotation for product discount total key*/
    @SerializedName("discountedTotal")
    private float mDiscountedTotal;

    /**
     * Filled only by Gson or a Parcel, since the class offers no setter for it.
     */
    @SerializedName("refundAmount")
    private float refundAmount;

    @SerializedName("quantityPicked")
    private int quantityPicked;

    @SerializedName("quantityReturned")
    private int quantityReturned;

    @SerializedName("refundTypeId")
    private int refundTypeId;

    @SerializedName("refundTypeDescription")
    private String refundTypeDescription;

    @SerializedName("lineNo")
    private String mLineNo;

    /**
     * Gson fills this from either "retailCommItem" or the alternate key "retailObjects". When
     * written to a Parcel it is nested as its own Parcelable.
     */
    @SerializedName(value = "retailCommItem" , alternate = {"retailObjects"})
    private RetailItemCommunication retailCommItem;

    /* A Gson annotation for product points key*/
    @SerializedName("productPoints")
    private int mProductPoints;

    @SerializedName("discountAmountExclTax")
    private float mDiscountAmountExclTax;

    @SerializedName("isPartiallyCancelled")
    private boolean isPartiallyCancelled;

    @SerializedName("isFullyCancelled")
    private boolean isFullyCancelled;

    /* A Gson annotation for fully returned */
    @SerializedName("isFullyReturned")
    private boolean isFullyReturned;

    /* A Gson annotation for partially returned */
    @SerializedName("isPartiallyReturned")
    private boolean isPartiallyReturned;

    @SerializedName("isOutOfStock")
    private boolean isOutOfStock;

    @SerializedName("quantityCancelled")
    private int quantityCancelled;

    /**
     * Reads every field in the order writeToParcel writes it. Adding, removing or reordering a
     * field in only one of the two methods misaligns all later reads.
     */
    protected Product(Parcel in) {
        articleNum = in.readString();
        itemNo = in.readString();
        price = in.readFloat();
        quantity = in.readInt();
        total = in.readFloat();
        // Booleans travel as single bytes, and any nonzero byte becomes true.
        isAssemblyApplicable = in.readByte() != 0;
        isAssemblySelected = in.readByte() != 0;
        assemblyCost = in.readFloat();
        productId = in.readString();
        productType = in.readString();
        productName = in.readString();
        productDesc = in.readString();
        itemAvailableCount = in.readString();
        itemRequiredCount = in.readString();
        mDiscountedPrice = in.readFloat();
        mDiscountedTotal = in.readFloat();
        refundAmount = in.readFloat();
        quantityPicked = in.readInt();
        quantityReturned = in.readInt();
        refundTypeId = in.readInt();
        refundTypeDescription = in.readString();
        mLineNo = in.readString();
        // Uses RetailItemCommunication's class loader so the nested object can be created. A null
        // written by writeParcelable comes back as null.
        retailCommItem = in.readParcelable(RetailItemCommunication.class.getClassLoader());
        mProductPoints = in.readInt();
        mDiscountAmountExclTax = in.readFloat();
        isPartiallyCancelled = in.readByte() != 0;
        isFullyCancelled = in.readByte() != 0;
        isFullyReturned = in.readByte() != 0;
        isPartiallyReturned = in.readByte() != 0;
        isOutOfStock = in.readByte() != 0;
        quantityCancelled = in.readInt();
    }

    /**
     * Mirrors the Parcel constructor's order. Booleans are written as 1 or 0 bytes, and strings
     * may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleNum);
        dest.writeString(itemNo);
        dest.writeFloat(price);
        dest.writeInt(quantity);
        dest.writeFloat(total);
        dest.writeByte((byte) (isAssemblyApplicable ? 1 : 0));
        dest.writeByte((byte) (isAssemblySelected ? 1 : 0));
        dest.writeFloat(assemblyCost);
        dest.writeString(productId);
        dest.writeString(productType);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(itemAvailableCount);
        dest.writeString(itemRequiredCount);
        dest.writeFloat(mDiscountedPrice);
        dest.writeFloat(mDiscountedTotal);
        dest.writeFloat(refundAmount);
        dest.writeInt(quantityPicked);
        dest.writeInt(quantityReturned);
        dest.writeInt(refundTypeId);
        dest.writeString(refundTypeDescription);
        dest.writeString(mLineNo);
        // writeParcelable records the nested object's class and then its own content, and it
        // accepts null.
        dest.writeParcelable(retailCommItem, flags);
        dest.writeInt(mProductPoints);
        dest.writeFloat(mDiscountAmountExclTax);
        dest.writeByte((byte) (isPartiallyCancelled ? 1 : 0));
        dest.writeByte((byte) (isFullyCancelled ? 1 : 0));
        dest.writeByte((byte) (isFullyReturned ? 1 : 0));
        dest.writeByte((byte) (isPartiallyReturned ? 1 : 0));
        dest.writeByte((byte) (isOutOfStock ? 1 : 0));
        dest.writeInt(quantityCancelled);
    }

    /**
     * Used by Gson and by code that builds a product through setters. Fields start at Java
     * defaults: null, 0 or false.
     */
    public Product() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so Android can rebuild products, and arrays of them, from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getArticleNum() {
        return articleNum;
    }

    public float getAssemblyCost() {
        return assemblyCost;
    }


    public float getDiscountAmountExclTax() {
        return mDiscountAmountExclTax;
    }

    public float getDiscountedPrice() {
        return mDiscountedPrice;
    }

    public float getDiscountedTotal() {
        return mDiscountedTotal;
    }

    public boolean getFullyCancelled() {
        return isFullyCancelled;
    }

    public boolean getFullyReturned() {
        return isFullyReturned;
    }

    public boolean getIsAssemblyApplicable() {
        return isAssemblyApplicable;
    }

    public boolean getIsAssemblySelected() {
        return isAssemblySelected;
    }

    /**
     * Converts the stored string with BaseAppUtil.parseFloatStringToInt on each call. The value is
     * not cached, so the result reflects the latest setItemAvailableCount call.
     */
    public int getItemAvailableCount() {
        return BaseAppUtil.parseFloatStringToInt(itemAvailableCount);
    }

    public String getItemNo() {
        return itemNo;
    }

    /**
     * Converts the stored string with BaseAppUtil.parseFloatStringToInt each time, just as
     * getItemAvailableCount does.
     */
    public int getItemRequiredCount() {
        return BaseAppUtil.parseFloatStringToInt(itemRequiredCount);
    }

    public String getLineNo() {
        return mLineNo;
    }

    public boolean getOutOfStock() {
        return isOutOfStock;
    }

    public boolean getPartiallyCancelled() {
        return isPartiallyCancelled;
    }

    public boolean getPartiallyReturned() {
        return isPartiallyReturned;
    }

    public float getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductPoints() {
        return mProductPoints;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Boxes the primitive int, so the result is never null; a product that was never given a
     * quantity returns 0.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public int getQuantityCancelled() {
        return quantityCancelled;
    }

    public int getQuantityPicked() {
        return quantityPicked;
    }

    public int getQuantityReturned() {
        return quantityReturned;
    }

    public float getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTypeDescription() {
        return refundTypeDescription;
    }

    /**
     * Boxes the primitive int field, so it never returns null.
     */
    public Integer getRefundTypeId() {
        return refundTypeId;
    }

    public RetailItemCommunication getRetailCommItem() {
        return retailCommItem;
    }

    public float getTotal() {
        return total;
    }

    public void setArticleNum(String pArticleNum) {
        this.articleNum = pArticleNum;
    }

    public void setAssemblyCost(float pAssemblyCost) {
        this.assemblyCost = pAssemblyCost;
    }

    /**
     * Changes only the discounted unit value. mDiscountedTotal is a separate field and is not
     * recomputed here.
     */
    public void setDiscountedPrice(float pDiscountedPrice) {
        this.mDiscountedPrice = pDiscountedPrice;
    }

    public void setFullyCancelled(boolean pIsFullyCancelled) {
        this.isFullyCancelled = pIsFullyCancelled;
    }

    public void setFullyReturned(boolean pIsFullyReturned) {
        this.isFullyReturned = pIsFullyReturned;
    }

    public void setIsAssemblyApplicable(boolean pIsAssemblyApplicable) {
        this.isAssemblyApplicable = pIsAssemblyApplicable;
    }

    public void setIsAssemblySelected(boolean pIsAssemblySelected) {
        this.isAssemblySelected = pIsAssemblySelected;
    }

    public void setItemAvailableCount(String pItemAvailableCount) {
        this.itemAvailableCount = pItemAvailableCount;
    }

    public void setItemNo(String pItemNo) {
        this.itemNo = pItemNo;
    }

    public void setItemRequiredCount(String pItemRequiredCount) {
        this.itemRequiredCount = pItemRequiredCount;
    }

    public void setOutOfStock(boolean pIsOutOfStock) {
        this.isOutOfStock = pIsOutOfStock;
    }

    public void setPartiallyCancelled(boolean pIsPartiallyCancelled) {
        this.isPartiallyCancelled = pIsPartiallyCancelled;
    }

    public void setPartiallyReturned(boolean pIsPartiallyReturned) {
        this.isPartiallyReturned = pIsPartiallyReturned;
    }

    /**
     * Changes only the unit price. total is a separate field and is not recomputed from price and
     * quantity.
     */
    public void setPrice(float pPrice) {
        this.price = pPrice;
    }

    public void setProductDesc(String pProductDesc) {
        this.productDesc = pProductDesc;
    }

    public void setProductId(String pProductId) {
        this.productId = pProductId;
    }

    public void setProductName(String pProductName) {
        this.productName = pProductName;
    }

    public void setProductType(String pProductType) {
        this.productType = pProductType;
    }

    /**
     * Unboxes into the primitive field, so passing null throws a NullPointerException.
     */
    public void setQuantity(Integer pQuantity) {
        this.quantity = pQuantity;
    }

    public void setQuantityCancelled(int pQuantityCancelled) {
        this.quantityCancelled = pQuantityCancelled;
    }

    public void setRetailCommItem(RetailItemCommunication pRetailCommItem) {
        this.retailCommItem = pRetailCommItem;
    }

    /**
     * Stores the value as given, without checking it against price times quantity.
     */
    public void setTotal(float pTotal) {
        this.total = pTotal;
    }

    /**
     * Writes the value that getDiscountAmountExclTax returns.
     */
    public void setmDiscountAmountExclTax(float pDiscountAmountExclTax) {
        this.mDiscountAmountExclTax = pDiscountAmountExclTax;
    }
}
