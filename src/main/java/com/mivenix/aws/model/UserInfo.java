/*
 * Holds user identity and locale fields that Gson maps under the SerializedName keys: irwId feeds
 * userId, emailId feeds email, and the capitalised LastName feeds lastName. The no-arg constructor
 * fills languageCode and countryCode from AppConfigManager, falling back to IOUtils, while the
 * deviceId constructor leaves both null. deviceId and switchCountry can only be written, not read,
 * through this class.
 */
package com.mivenix.aws.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.base.AppConfigManager;
import com.selravik.network.util.IOUtils;

public class UserInfo {

    @SerializedName("tokenId")
    private String tokenId;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("emailId")
    private String email;
    @SerializedName("irwId")
    private String userId;
    @SerializedName("switchCountry")
    private boolean switchCountry;
    @SerializedName("languageCode")
    private String languageCode;
    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("deviceId")
    private String deviceId;

    public UserInfo() {

        // TextUtils.isEmpty treats null and "" alike, so a missing or blank config value falls
        // back to the IOUtils default, and any non-empty config value wins.
        if (TextUtils.isEmpty(AppConfigManager.getInstance().getLanguageCode())) {
            this.languageCode = IOUtils.getLanguageCode();
        } else {
            this.languageCode = AppConfigManager.getInstance().getLanguageCode();
        }

        if (TextUtils.isEmpty(AppConfigManager.getInstance().getCountryCode())) {
            this.countryCode = IOUtils.getCountryCode();
        } else {
            this.countryCode = AppConfigManager.getInstance().getCountryCode();
        }
    }

    /**
     * Sets only deviceId; languageCode and countryCode are not defaulted here and stay null unless
     * set.
     */
    public UserInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Writes the field serialised as switchCountry; the setter name differs from both the field
     * and the key.
     */
    public void setCountrySwitched(boolean countrySwitched) {
        this.switchCountry = countrySwitched;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
