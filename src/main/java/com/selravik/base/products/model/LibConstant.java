/*
 * Holds base URI constants. The image prefix is read from AppConfigManager once, when LibConstant
 * is first initialized.
 */
package com.selravik.base.products.model;

import com.selravik.base.AppConfigManager;

public class LibConstant {

	public static final String BASE_SECURE_IMAGE_URI = AppConfigManager.getInstance().getImageURLPrefix();
	public static final String BASE_SECURE_ATTACHMENT_URI = "https://www.shop.example";
}
