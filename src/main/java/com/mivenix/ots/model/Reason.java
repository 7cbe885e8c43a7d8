/*
 * A cancellation reason as sent by the server: a numeric code, Arabic and English descriptions,
 * and a type string. Gson fills it from the annotated keys, and getDisplayName picks one
 * description for display. Parcelable support lets reasons travel between Android components.
 */
package com.mivenix.ots.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selravik.network.util.IOUtils;

public class Reason implements Parcelable {

    @SerializedName("code")
    private int code;
    @SerializedName("descriptionArabic")
    private String descriptionArabic;
    @SerializedName("descriptionEnglish")
    private String descriptionEnglish;
    @SerializedName("type")
    private String type;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescriptionArabic() {
        return descriptionArabic;
    }

    public void setDescriptionArabic(String descriptionArabic) {
        this.descriptionArabic = descriptionArabic;
    }

    public String getDescriptionEnglish() {
        return descriptionEnglish;
    }

    public void setDescriptionEnglish(String descriptionEnglish) {
        this.descriptionEnglish = descriptionEnglish;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Passes the English text first and the Arabic text second to IOUtils.getLocalizeValue, which
     * chooses between them.
     */
    public String getDisplayName() {
        return IOUtils.getLocalizeValue(descriptionEnglish, descriptionArabic);
    }

    public final static Creator<Reason> CREATOR = new Creator<Reason>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Reason createFromParcel(Parcel in) {
            return new Reason(in);
        }

        public Reason[] newArray(int size) {
            return (new Reason[size]);
        }

    }
            ;

    /**
     * Reads in write order (code, Arabic, English, type) and must stay aligned with writeToParcel.
     */
    protected Reason(Parcel in) {
        this.code = in.readInt();
        this.descriptionArabic = in.readString();
        this.descriptionEnglish = in.readString();
        this.type = in.readString();
    }

    public Reason() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor mirrors the order of these writes.
        dest.writeInt(code);
        dest.writeString(descriptionArabic);
        dest.writeString(descriptionEnglish);
        dest.writeString(type);
    }
}
