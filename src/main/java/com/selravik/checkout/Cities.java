/*
 * Holds a named location together with its list of districts. It is built either empty, for JSON
 * mapping, or from a district list and a name. The name and equality come from BaseLocation.
 */
package com.selravik.checkout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cities extends BaseLocation{

    @SerializedName("districts")
    private List<Districts> mDistricts;

    public Cities(){

    }

    public Cities(List<Districts> districts,String name){
        setName(name);
        mDistricts = districts;
    }

    public void setmDistricts(List<Districts> mDistricts) {
        this.mDistricts = mDistricts;
    }

    public List<Districts> getDistricts(){
        return mDistricts;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
