package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *  <p>
 * Holds all supported <code>language</code>'s for specific country Configuration service.
 * All supported language in the app. Is an Collection type Object of Language object type.
 * </p>
 *
 */
public class Languages implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1553790014157184708L;
	
	/** The mLanguage. List of Language for specific country Object*/
	@SerializedName("language")
	private List<Language> mLanguage;
	
	
	/**
	 * Method getLanguage.
	 * @return List<Language>
	 */
	public List<Language> getLanguage() {
		// Null when the language key is absent; otherwise it is the list Gson built, not a copy.
		return mLanguage;
	}
	/**
	 * Method setLanguage.
	 * @param mLanguage List<Language>
	 */
	public void setLanguage(List<Language> mLanguage) {
		// Stores the caller's list itself, so later changes to it show here.
		this.mLanguage = mLanguage;
	}

	
}
