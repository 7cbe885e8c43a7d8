package com.selravik.shared.search;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BaseSearchResponse {

    /**
     * Gson keeps this default when the JSON has no typeOfItem. A value of 1 makes text, rather
     * than title, the identity used by equals and hashCode.
     */
    @SerializedName("typeOfItem")
    public int typeOfItem = 1;

    @SerializedName("itemNo")
    public String itemNo;

    @SerializedName("itemType")
    public String itemType;

    @SerializedName("text")
    public String text;

    @SerializedName("title")
    public String title;

    @SerializedName("key")
    private String key;

    @Override
    public boolean equals(Object obj) {

        String temp = "";
        String compare = "";
        if (obj instanceof BaseSearchResponse) {
            BaseSearchResponse response = (BaseSearchResponse) obj;
            // Entries compare by text when typeOfItem is 1, otherwise by title. Both are trimmed
            // and compared ignoring case. A null field counts as empty.
            temp = Objects.toString(response.getTypeOfItem() == 1 ? response.text : response.getAdapterTitle(), "").trim();
            compare = Objects.toString(getTypeOfItem() == 1 ? text : getAdapterTitle(), "").trim();
        } else {
            return false;
        }


        return temp.equalsIgnoreCase(compare);
    }

    @Override
    public int hashCode() {
        String code = getTypeOfItem() == 1 ? text : getAdapterTitle();
        if (code != null) {
            // Hash is 119 plus a hash of the same field equals uses, trimmed and case-folded. A null field gives 119.
            int h = 0;
            for (char c : code.trim().toCharArray()) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
            }
            return 7 * 17 + h;
        } else {
            return 7 * 17;
        }
    }

    public String getAdapterTitle() {
        return title;
    }

    public String changeTitle(String newTitle) {
        title = newTitle;
        return title;
    }

    protected int changeTypeInParent(int type) {
        typeOfItem = type;
        return typeOfItem;
    }

    public boolean isBold() {
        return false;
    }

    public void setKey(String key){
        this.key = key;
    }

    public String getKey(){
        return key;
    }

    public int getTypeOfItem(){
        return typeOfItem;
    }
}
