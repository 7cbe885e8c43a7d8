package com.selravik.network.util;

import com.google.gson.Gson;

/**
 * Constants shared by the network and data layers.
 */
public final class BaseConstant {

    /** The Gson that persisters and request builders use. */
    public static final Gson GSON = IOUtils.getGSONBuilderObj().create();

    /** Product-list request type and campaign name of the home screen's this-week offers. */
    public static final String PRODUCT_SERVICE_TYPE_OFFER = "OFFER";
    public static final String THIS_WEEK_OFFER = "THIS_WEEK_OFFER";

    private BaseConstant() {
    }

    /** The orders in which product reviews can be listed. */
    public enum ratingFilter {
        MOST_RECENT,
        MOST_HELPFUL,
        HIGHEST_TO_LOWEST_RATING,
        LOWEST_TO_HIGHEST_RATING,
        OLDEST
    }

    /** What a user-generated-content strip shows: an album, or the photos tagged with a product. */
    public enum ugcViewType {
        ALBUM,
        TAGGED_PRODUCTS
    }
}
