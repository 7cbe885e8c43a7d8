/*
 * Holds one member balance entry, a name, a type and an integer balance, which Gson fills from the
 * "name", "type" and "balance" keys and callers read only through getters.
 */
package com.selravik.checkout.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberBalance implements Serializable {

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("balance")
    private int mBalance;

    public int getBalance() {
        return mBalance;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }
}
