/*
 * Callback for a click on a product item, given by position or by lookup key and type.
 */
package app.product.listener;

public interface ProductItemClickListener {
    void onProductItemClick(int position);

    void onProductItemClick(String keyLookUp, String type, int itemPosition);
}
