package com.selravik.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *  <p>
 * All URL information per language is part of this Object class. 
 * Collection type Object of UrlElement.
 * Each UrlElement contains type of value pair information.
 * </p>
 *
 */
public class Urls implements Serializable{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -3577470877962762028L;
	
	
	/** The mUrls.Collection of UrlElement*/
	@SerializedName("url")
	private List<UrlElement> mUrls;
	
	/**
	 * Method getUrls.
	 * @return List<UrlElement>
	 */
	public List<UrlElement> getUrls() {
		return mUrls;
	}


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    /** {@inheritDoc} */
    @Override
public String toString() {
        // Each UrlElement prints with Object's default toString, since UrlElement does not
        // override it, and a missing url key prints null.
        return "Urls [mUrls=" + mUrls + "]";
    }
	
	
}
