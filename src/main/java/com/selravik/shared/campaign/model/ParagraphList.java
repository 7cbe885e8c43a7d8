/*
 * Serializable wrapper for the Paragraph entries under the Paragraph JSON key. BodyText holds one
 * of these in its paragraphList field.
 */
package com.selravik.shared.campaign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParagraphList implements Serializable {
	private static final long serialVersionUID = -2092373553461508099L;
	@Expose
	@SerializedName("Paragraph")
	private List<Paragraph> paragraph = new ArrayList<Paragraph>();

	public List<Paragraph> getParagraph() {
		return paragraph;
	}

	@Override
	public String toString() {
		return "ParagraphList [paragraph=" + paragraph + "]";
	}

}
