/*
 * Caches the image URL prefix from app config at class load.
 */
package com.selravik.shared.util;

import com.selravik.base.AppConfigManager;

public class ImageUrlPrefixHolder {

    public static final String imageUrlPrefix = AppConfigManager.getInstance().getImageURLPrefix();

}
