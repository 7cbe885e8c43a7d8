/*
 * Holds one child item of a retail item: identifiers, names, type, quantities, price, store
 * placement (aisle, location, department), two collected flags, an out-of-stock flag, and nested
 * package-measure, image, attachment and stock-availability objects. It moves between Android
 * components as a Parcelable. writeToParcel emits the fields in a fixed sequence and the Parcel
 * constructor reads them back in that same sequence, so the two must always be edited together.
 * The nullable Integer and Float fields are each framed by a presence byte, and each of the two
 * collected flags has its own setter overload and getter.
 */
package com.selravik.base.products.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RetailItemCommChild implements Parcelable {

    /**
     * Android's Parcelable machinery calls this to rebuild an item from a parcel and to allocate
     * typed arrays, for example when RetailItemCommChildList reads its list.
     */
    public static final Creator<RetailItemCommChild> CREATOR = new Creator<RetailItemCommChild>() {
        @Override
        public RetailItemCommChild createFromParcel(Parcel in) {
            return new RetailItemCommChild(in);
        }

        @Override
        public RetailItemCommChild[] newArray(int size) {
            return new RetailItemCommChild[size];
        }
    };
    private String ItemNo;

    private String ItemNoGlobal;

    private String ItemType;

    /**
     * Both this and Quantity start at 0 for objects made with the no-arg constructor; only the
     * Parcel constructor can leave them null, when the presence byte it reads is 0.
     */
    private Integer totalQuantity = 0;

    private Integer Quantity = 0;

    private String ItemUrl;

    private String ProductName;

    private String ProoductNameGlobal;

    private String ProductTypeName;

    private String ItemNumberOfPackages;

    private RetailItemImageList RetailItemImageList;

    private RetailItemCommPackageMeasureList RetailItemCommPackageMeasureList;

    private RetailItemCommAttachmentList RetailItemCommAttachmentList;

    private String Aisle;

    private String Location;

    private String departmentName;

    /**
     * Has no initializer, so it stays null until setPrice or a parcel read supplies a value.
     */
    private Float Price;

    private RetailItemCommChildAvailability stockAvailability;

    /**
     * Read by isCollected() and written by setCollected(boolean); it is independent of the
     * isCollected field below.
     */
    private boolean mCollected = false;

    /**
     * Read by getCollected() and written by setCollected(Boolean); the parcel carries both
     * collected flags, one byte each.
     */
    private boolean isCollected;

    private boolean isOutOfStock;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or swapping a
     * field on one side without mirroring it on the other shifts every later read onto the wrong
     * bytes.
     */
    protected RetailItemCommChild(Parcel in) {
        ItemNo = in.readString();
        ItemNoGlobal = in.readString();
        ItemType = in.readString();
        // A presence byte precedes each nullable number: 0 means null and no payload follows, any
        // other value means an int follows. For example, Quantity 3 arrives as byte 1 then int 3,
        // and null as a lone byte 0.
        if (in.readByte() == 0) {
            Quantity = null;
        } else {
            Quantity = in.readInt();
        }
        if (in.readByte() == 0) {
            totalQuantity = null;
        } else {
            totalQuantity = in.readInt();
        }
        ItemUrl = in.readString();
        ProductName = in.readString();
        ProoductNameGlobal = in.readString();
        ProductTypeName = in.readString();
        ItemNumberOfPackages = in.readString();
        // Each nested object is read with its own class's loader because writeParcelable stored
        // the concrete class name; an object written as null comes back null.
        RetailItemCommPackageMeasureList = in.readParcelable(RetailItemCommPackageMeasureList.class.getClassLoader());
        RetailItemImageList = in.readParcelable(com.selravik.base.products.model.RetailItemImageList.class.getClassLoader());
        RetailItemCommAttachmentList = in.readParcelable(RetailItemCommAttachmentList.class.getClassLoader());
        stockAvailability = in.readParcelable(RetailItemCommChildAvailability.class.getClassLoader());
        Aisle = in.readString();
        departmentName = in.readString();
        // Each boolean is one byte, and any nonzero byte reads as true.
        mCollected = in.readByte() != 0;
        isCollected = in.readByte() != 0;
        if (in.readByte() == 0) {
            Price = null;
        } else {
            Price = in.readFloat();
        }
        isOutOfStock = in.readByte() != 0;
        Location = in.readString();

    }

    /**
     * Sets mCollected, the flag isCollected() returns; getCollected() does not see this change.
     */
    public void setCollected(boolean collected) {
        mCollected = collected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ItemNo);
        dest.writeString(ItemNoGlobal);
        dest.writeString(ItemType);
        // Byte 1 marks a present value and is followed by the int; byte 0 stands alone for null.
        if (Quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Quantity);
        }
        if (totalQuantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalQuantity);
        }
        dest.writeString(ItemUrl);
        dest.writeString(ProductName);
        dest.writeString(ProoductNameGlobal);
        dest.writeString(ProductTypeName);
        dest.writeString(ItemNumberOfPackages);
        dest.writeParcelable(RetailItemCommPackageMeasureList, flags);
        dest.writeParcelable(RetailItemImageList, flags);
        dest.writeParcelable(RetailItemCommAttachmentList, flags);
        dest.writeParcelable(stockAvailability, flags);
        dest.writeString(Aisle);
        dest.writeString(departmentName);
        dest.writeByte((byte) (mCollected ? 1 : 0));
        dest.writeByte((byte) (isCollected ? 1 : 0));
        // Price uses the same framing as the quantities, with a float as the payload.
        if (Price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(Price);
        }
        dest.writeByte((byte) (isOutOfStock ? 1 : 0));
        dest.writeString(Location);
    }

    /**
     * The Boolean overload sets the other flag, isCollected, which getCollected() returns. A
     * primitive argument such as setCollected(true) picks the boolean overload instead, so the
     * argument's type decides which flag changes.
     */
    public void setCollected(Boolean collected) {
        isCollected = collected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves Quantity and totalQuantity at 0, the three booleans false and every other field null;
     * only the setters fill it in.
     */
    public RetailItemCommChild() {
    }

    /**
     * Returns mCollected, not the field named isCollected.
     */
    public boolean isCollected() {
        return mCollected;
    }

    /**
     * @return the aisle
     */
    public String getAisle() {
        return Aisle;
    }


    /**
     * @return the collected
     */
    public Boolean getCollected() {
        // Returns the isCollected field, boxed to a Boolean.
        return isCollected;
    }

    /**
     * @return the departmentName
     */
    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * @return the itemNo
     */
    public String getItemNo() {
        return ItemNo;
    }

    /**
     * @return the itemNoGlobal
     */
    public String getItemNoGlobal() {
        return ItemNoGlobal;
    }

    /**
     * @return the itemNumberOfPackages
     */
    public String getItemNumberOfPackages() {
        return ItemNumberOfPackages;
    }

    /**
     * @return the itemType
     */
    public String getItemType() {
        return ItemType;
    }

    /**
     * @return the itemUrl
     */
    public String getItemUrl() {
        return ItemUrl;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return Location;
    }



    /**
     * @return the outOfStock
     */
    public boolean getOutOfStock() {
        return isOutOfStock;
    }

    /**
     * @return the price
     */
    public Float getPrice() {
        return Price;
    }

    /**
     * @return the productName
     */
    public String getProductName() {
        return ProductName;
    }

    /**
     * @return the productTypeName
     */
    public String getProductTypeName() {
        return ProductTypeName;
    }

    /**
     * @return the prooductNameGlobal
     */
    public String getProoductNameGlobal() {
        return ProoductNameGlobal;
    }

    /**
     * @return the quantity
     */
    public int getQuantity() {
        // Unboxes the Integer field into an int.
        return Quantity;
    }

    /**
     * @return the retailItemCommAttachmentList
     */
    public RetailItemCommAttachmentList getRetailItemCommAttachmentList() {
        return RetailItemCommAttachmentList;
    }

    /**
     * @return the retailItemCommPackageMeasureList
     */
    public RetailItemCommPackageMeasureList getRetailItemCommPackageMeasureList() {
        return RetailItemCommPackageMeasureList;
    }

    /**
     * @return the retailItemImageList
     */
    public RetailItemImageList getRetailItemImageList() {
        return RetailItemImageList;
    }

    /**
     * @return the stockAvailability
     */
    public RetailItemCommChildAvailability getStockAvailability() {
        return stockAvailability;
    }

    /**
     * @return the totalQuantity
     */
    public int getTotalQuantity() {
        return totalQuantity;
    }


    /**
     * @param aisle the aisle to set
     */
    public void setAisle(String aisle) {
        Aisle = aisle;
    }

    /**
     * @param departmentName the departmentName to set
     */
    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * @param itemNo the itemNo to set
     */
    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    /**
     * @param location the location to set
     */
    public void setLocation(String location) {
        Location = location;
    }


    /**
     * @param isOutOfStock the outOfStock to set
     */
    public void setOutOfStock(boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(Float price) {
        Price = price;
    }


    /**
     * @param quantity the quantity to set
     */
    public void setQuantity(int quantity) {
        Quantity = quantity;
    }


    /**
     * @param stockAvailability the stockAvailability to set
     */
    public void setStockAvailability(RetailItemCommChildAvailability stockAvailability) {
        this.stockAvailability = stockAvailability;
    }

    /**
     * @param totalQuantity the totalQuantity to set
     */
    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    @Override
    public String toString() {
        // Includes the identifiers, names, type, Quantity, package count and the three nested
        // lists; aisle, location, department, price, totalQuantity, stock availability and the
        // flags are not printed.
        return "RetailItemCommChild [ItemNo=" + ItemNo + ", ItemNoGlobal=" + ItemNoGlobal
                + ", ItemType=" + ItemType + ", Quantity=" + Quantity + ", ItemUrl=" + ItemUrl + ", ProductName="
                + ProductName + ", ProoductNameGlobal=" + ProoductNameGlobal
                + ", ProductTypeName=" + ProductTypeName + ", ItemNumberOfPackages="
                + ItemNumberOfPackages + ", RetailItemCommPackageMeasureList="
                + RetailItemCommPackageMeasureList + ", RetailItemImageList="
                + RetailItemImageList + ", RetailItemCommAttachmentList="
                + RetailItemCommAttachmentList + "]";
    }

}
