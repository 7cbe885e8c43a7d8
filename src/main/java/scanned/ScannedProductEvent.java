package scanned;

import com.selravik.base.products.model.RetailItemCommunication;

/**
 * Posted with the product of a scan that opened the app.
 */
public class ScannedProductEvent {

    public final RetailItemCommunication product;

    public ScannedProductEvent(RetailItemCommunication product) {
        this.product = product;
    }
}
