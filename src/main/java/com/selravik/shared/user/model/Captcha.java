/*
 * Serializable bean holding a captcha id, solution and URL. Gson maps them to keys captchaId,
 * captchaSolution and captchaURL, and each field has a plain getter and setter.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or renaming fields changes it.
 */
public class Captcha implements Serializable{

	@SerializedName("captchaId")
    private String   mCaptchaId;

	@SerializedName("captchaSolution")
    private String   mCaptchaSolution;

	@SerializedName("captchaURL")
    private String   mCaptchaURL;

    public String getCaptchaId(){
        return mCaptchaId;
    }

    public String getCaptchaSolution(){
        return mCaptchaSolution;
    }

    public String getCaptchaURL(){
        return mCaptchaURL;
    }

    public void setCaptchaId(String captchaId){
        mCaptchaId=captchaId;
    }

    public void setCaptchaSolution(String captchaSolution){
        mCaptchaSolution=captchaSolution;
    }

    public void setCaptchaURL(String captchaURL){
        mCaptchaURL=captchaURL;
    }
}
