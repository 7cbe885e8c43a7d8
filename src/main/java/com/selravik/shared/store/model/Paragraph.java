/*
 * Serializable Gson model carrying one text value from the "ParagraphText" key. The field is
 * package-private, so classes in this package can also read it directly.
 */
package com.selravik.shared.store.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Paragraph implements Serializable {
    private static final long serialVersionUID = -211906150626879944L;

    @SerializedName("ParagraphText")
    String mParagraphText;


    /**
     * @return the mParagraphText
     */
    public String getParagraphText() {
        return mParagraphText;
    }
}
