/*
 * Sends a "view_item" Firebase analytics event for a product, filling a Bundle with its name, item
 * number, item type, the favourite store ID and a pair of online-buyability flags.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics.AnalyticsHelper;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;

public class ProductAnalytics {

    public static void trackViewProduct(RetailItemCommunication product) {

        Bundle bundle = new Bundle();

        // A null product still fires the event, just with an empty Bundle.
        if (product != null) {
            bundle.putString("item_name", product.getProductName());
            bundle.putString("item_id", product.getItemNo());
            bundle.putString("item_variant", product.getItemType());
            bundle.putString("item_location_id", AppConfigManager.getInstance().getFavStoreId());

            // The two flags are always opposite: 1 and 0 when the product sells online, 0 and 1
            // otherwise.
            if (product.isOnlineSellable()) {
                bundle.putInt("product_buyable_online", 1);
                bundle.putInt("product_not_buyable_online", 0);
            } else {
                bundle.putInt("product_buyable_online", 0);
                bundle.putInt("product_not_buyable_online", 1);
                bundle.putInt("product_buyable_online", 0);
            }
        }

        AnalyticsHelper.getInstance().firebaseTrack("view_item", bundle);
    }
}
