/*
 * Response holding the list of Reason entries from the JSON key reasons, alongside the inherited
 * base response fields.
 */
package com.mivenix.ots.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;

import java.util.List;

public class ReasonsResponse extends MCommBaseResponse{

    @SerializedName("reasons")
    private List<Reason> reasons;

    public List<Reason> getReasons() {
        return reasons;
    }

}
