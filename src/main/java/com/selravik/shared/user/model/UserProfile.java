/*
 * Wraps one UserDetails payload so that Gson nests it under the userDetails key, as in
 * {"userDetails": {...}}.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("userDetails")
    UserDetails mAWSUserDetails;

    public UserProfile(UserDetails awsUserDetails) {
        mAWSUserDetails = awsUserDetails;
    }

    public UserDetails getAWSUserDetails() {
        return mAWSUserDetails;
    }

}
