/*
 * Carries an order's navigation status: whether it can be cancelled, changed or returned, whether
 * the customer must respond, and status codes with English and Arabic texts. Gson fills the fields
 * from the annotated keys, and the class implements Parcelable so an instance can be written to a
 * Parcel and rebuilt from one through CREATOR; the write and read sequences must list the fields
 * in the same order and with the same types.
 */
package com.selravik.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;

public class NavStatus implements Parcelable {
	@SerializedName("cancellationAllowed")
    private boolean cancellationAllowed;
	@SerializedName("cancellationCaptionArabic")
    private String cancellationCaptionArabic;
	@SerializedName("cancellationCaptionEnglish")
    private String cancellationCaptionEnglish;
	@SerializedName("changeAllowed")
    private boolean changeAllowed;
	@SerializedName("needCustomerResponse")
    private boolean needCustomerResponse;
	@SerializedName("needCustomerResponseTextArabic")
    private String needCustomerResponseTextArabic;
	@SerializedName("needCustomerResponseTextEnglish")
    private String needCustomerResponseTextEnglish;
	@SerializedName("orderStatus")
    private int orderStatus;
	@SerializedName("orderStatusDescription")
    private String orderStatusDescription;
	@SerializedName("orderStatusCustomer")
    private int orderStatusCustomer;
	@SerializedName("orderStatusCustomerDescriptionEnglish")
    private String orderStatusCustomerDescriptionEnglish;
	@SerializedName("orderStatusCustomerDescriptionArabic")
    private String orderStatusCustomerDescriptionArabic;
	@SerializedName("orderType")
    private int orderType;
	/**
	 * Held as an int rather than a flag, and written and read as an int in the parcel.
	 */
	@SerializedName("returnAllowed")
    private int returnAllowed;
	
	public boolean isCancellationAllowed() {
        return cancellationAllowed;
    }

    public boolean isChangeAllowed() {
        return changeAllowed;
    }
	
	public String getCancellationCaptionArabic() {
        return cancellationCaptionArabic;
    }

    public String getCancellationCaptionEnglish() {
        return cancellationCaptionEnglish;
    }

	/**
	 * Passes the English text first and the Arabic text second to IOUtils.getLocalizeValue and
	 * returns whatever it picks, so callers get one display string instead of choosing a language
	 * themselves.
	 */
	public String getDisplayNeedCustomerResponseText(){
   		return IOUtils.getLocalizeValue(needCustomerResponseTextEnglish, needCustomerResponseTextArabic);
   	}
    public String getNeedCustomerResponseTextArabic() {
        return needCustomerResponseTextArabic;
    }

    public String getNeedCustomerResponseTextEnglish() {
        return needCustomerResponseTextEnglish;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDescription() {
        return orderStatusDescription;
    }

    public int getOrderStatusCustomer() {
        return orderStatusCustomer;
    }

    public String getOrderStatusCustomerDescriptionEnglish() {
        return orderStatusCustomerDescriptionEnglish;
    }

    public String getOrderStatusCustomerDescriptionArabic() {
        return orderStatusCustomerDescriptionArabic;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getReturnAllowed() {
        return returnAllowed;
    }
    
    /**
     * Exposes the needCustomerResponse flag under a shorter name.
     */
    public boolean isCustomerResponse() {
        return needCustomerResponse;
    }
    
    

    /**
     * Empty constructor that leaves every field at its default, for creating an instance outside
     * the parcel path.
     */
    public NavStatus() {

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeByte((byte)(cancellationAllowed ? 1 : 0));
        parcel.writeString(cancellationCaptionArabic);
        parcel.writeString(cancellationCaptionEnglish);
        parcel.writeByte((byte)(changeAllowed ? 1 : 0));
        parcel.writeByte((byte)(needCustomerResponse ? 1 : 0));
        parcel.writeString(needCustomerResponseTextArabic);
        parcel.writeString(needCustomerResponseTextEnglish);
        parcel.writeInt(orderStatus);
        parcel.writeString(orderStatusDescription);
        parcel.writeInt(orderStatusCustomer);
        parcel.writeString(orderStatusCustomerDescriptionEnglish);
        parcel.writeString(orderStatusCustomerDescriptionArabic);
        parcel.writeInt(orderType);
        parcel.writeInt(returnAllowed);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor and newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<NavStatus> CREATOR = new Creator<NavStatus>() {
        public NavStatus createFromParcel(Parcel f) {
            return new NavStatus(f);
        }

        public NavStatus[] newArray(int size) {
            return new NavStatus[size];
        }
    };

    protected NavStatus(Parcel parcel) {
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.cancellationAllowed = parcel.readByte() != 0;
        this.cancellationCaptionArabic = parcel.readString();
        this.cancellationCaptionEnglish = parcel.readString();
        this.changeAllowed = parcel.readByte() != 0;
        this.needCustomerResponse = parcel.readByte() != 0;
        this.needCustomerResponseTextArabic = parcel.readString();
        this.needCustomerResponseTextEnglish = parcel.readString();
        this.orderStatus = parcel.readInt();
        this.orderStatusDescription = parcel.readString();
        this.orderStatusCustomer = parcel.readInt();
        this.orderStatusCustomerDescriptionEnglish = parcel.readString();
        this.orderStatusCustomerDescriptionArabic = parcel.readString();
        this.orderType = parcel.readInt();
        this.returnAllowed = parcel.readInt();
    }
}
