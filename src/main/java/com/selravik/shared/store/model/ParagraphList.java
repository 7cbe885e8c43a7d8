/*
 * Serializable Gson wrapper for the "Paragraph" array that StoreContactInfo holds. The getter
 * returns the stored list of Paragraph objects, or null when the key is absent.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParagraphList implements Serializable{

    private static final long serialVersionUID = 2218990154708990592L;
    @SerializedName("Paragraph")
    private List<Paragraph> mParagraph;

    /**
     * @return the mParagraph
     */
    public List<Paragraph> getParagraph() {
        return mParagraph;
    }

}
