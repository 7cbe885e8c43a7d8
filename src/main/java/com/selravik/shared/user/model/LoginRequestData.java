/*
 * Gson body for a login request, written under keys username and password. It is built either at
 * once through the two-argument constructor, or empty and then filled by the setters.
 */
package com.selravik.shared.user.model;

import com.google.gson.annotations.SerializedName;

public class LoginRequestData {
    @SerializedName("username")
    private String mUsername;
    @SerializedName("password")
    private String mPassword;

    /**
     * Leaves both fields null until the setters run.
     */
    public LoginRequestData(){
    }
    public LoginRequestData(String username, String password) {
        mUsername = username;
        mPassword = password;
    }

    public String getPassword(){
        return mPassword;
    }

    public String getUsername(){
        return mUsername;
    }

    public void setPassword(String password){
        mPassword=password;
    }

    public void setUsername(String username){
        mUsername=username;
    }
}
