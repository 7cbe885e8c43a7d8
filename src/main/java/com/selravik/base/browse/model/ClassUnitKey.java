/*
 * Key of three strings (class type, class unit type, class unit code) read from JSON and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the strings in the same order.
 */
package com.selravik.base.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClassUnitKey implements Parcelable {

    @SerializedName("ClassType")
    private String mClassType;
    @SerializedName("ClassUnitType")
    private String mClassUnitType;
    @SerializedName("ClassUnitCode")
    private String mClassUnitCode;

    /**
     * Reads class type, unit type, then unit code, the order writeToParcel writes them; since all
     * three are strings, a mismatch raises no error and just puts values in the wrong fields.
     */
    protected ClassUnitKey(Parcel in) {
        mClassType = in.readString();
        mClassUnitType = in.readString();
        mClassUnitCode = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClassType);
        dest.writeString(mClassUnitType);
        dest.writeString(mClassUnitCode);

    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a key from a Parcel and newArray to size arrays of
     * keys when unparcelling.
     */
    public static final Creator<ClassUnitKey> CREATOR = new Creator<ClassUnitKey>() {
        @Override
        public ClassUnitKey createFromParcel(Parcel in) {
            return new ClassUnitKey(in);
        }

        @Override
        public ClassUnitKey[] newArray(int size) {
            return new ClassUnitKey[size];
        }
    };

    public String getClassType() {
        return mClassType;
    }

    public String getClassUnitCode() {
        return mClassUnitCode;
    }

    public String getClassUnitType() {
        return mClassUnitType;
    }

    @Override
    public String toString() {
        return "ClassUnitKey [mClassType=" + mClassType + ", mClassUnitType=" + mClassUnitType + ", mClassUnitCode="
                + mClassUnitCode + "]";
    }
}
