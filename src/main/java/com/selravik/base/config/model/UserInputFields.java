package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInputFields implements Serializable{

    /**
     * Represents each user input field name.
     */
    @SerializedName("fieldName")
    private String mFieldName;

    /**
     * Represents the information about particular field.
     */
    @SerializedName("fieldInfo")
    private String mFieldInfo;

    /**
     * This is false when isMandatory is absent, so fields default to optional.
     */
    @SerializedName("isMandatory")
    private boolean mIsMandatory;

    /**
     * Represents the error message to be displayed.
     */
    private String errorMsg;

    /**
     * Represents the regex pattern for validation.
     */
    @SerializedName("regex")
    private String regularExpression;



    /**
     * Returns the field name.
     *
     * @return Returns the field name.
     */
    public String getFieldName(){
        return mFieldName;
    }

    /**
     * Returns the field information.
     *
     * @return Returns the field information
     */
    public String getFieldInfo(){
        return mFieldInfo;
    }

    /**
     * Returns the whether the field is mandatory or not.
     *
     * @return Returns the whether the field is mandatory or not.
     */
    public boolean isMandatory(){
        return mIsMandatory;
    }


    /**
     * Returns the error message.
     *
     * @return Returns the error message.
     */
    public String getErrorMsg(){
        // errorMsg has no @SerializedName, so Gson derives its key from the field name, and
        // renaming the field changes the key it reads. setErrorMsg can also fill it.
        return  errorMsg;
    }

    /**
     * Returns the regex pattern in string.
     *
     * @return Returns the regex pattern in string.
     */
    public String getRegularExpression(){
        // The pattern is returned as text and is not compiled or checked here.
        return  regularExpression;
    }

    /**
     * Sets the error message.
     *
     * @param errorMsg represents the error message to be displayed.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


}
