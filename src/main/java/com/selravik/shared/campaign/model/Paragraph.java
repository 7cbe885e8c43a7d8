/*
 * Serializable, Gson-mapped holder for one paragraph string from the ParagraphText key. It has
 * only a getter and toString, so deserialization alone fills it.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Paragraph implements Serializable {

	private static final long serialVersionUID = -7055122142943611802L;

	@Expose
	@SerializedName("ParagraphText")
	private String paragraphText;

	public String getParagraphText() {
		return paragraphText;
	}

	@Override
	public String toString() {
		return "Paragraph [paragraphText=" + paragraphText + "]";
	}

}
