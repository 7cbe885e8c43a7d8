package com.selravik.shared.cart;

import com.selravik.base.products.model.RetailItemCommunication;

import java.util.Collection;

/**
 * 
 * The Class CheckoutCartManager. This provides the product map for checkout.
 */
public class CheckoutCartManager {

	private static CheckoutCartManager instance;

	
	/**
	 * Gets the single instance of CheckoutCartManager.
	 * 
	 * @return single instance of CheckoutCartManager
	 */
	public static synchronized CheckoutCartManager getInstance() {
		// Nothing is created lazily here; init() must run before the first call, or this throws.
		if (instance == null) {
			throw new IllegalStateException("CheckoutCartManager is not initialised, this should be done in before using this class");
		}
		return instance;
	}

	
	/**
	 * Initialises the single instance.
	 */
	public static synchronized void init() {
		// Every call replaces the instance with a new, empty store, so any products already held
		// are dropped.
		instance = new CheckoutCartManager();
	}

	/** The product store. */
	private CartProductStore productStore;

	/**
	 * Instantiates a new checkout cart manager.
	 */
	private CheckoutCartManager() {
		productStore = new CartProductStore();
	}

	
	/**
	 * Gets the product.
	 * 
	 * @param itemNo
	 *            the item no
	 * @return the product
	 */
	public RetailItemCommunication getProduct(String itemNo) {
		// productStore is set in the only constructor, so the null branch is never taken.
		return productStore != null ? productStore.getProduct(itemNo)
				: null;
	}

	/**
	 * Checks if either the item no is already exist.
	 * 
	 * @param item
	 *            the item
	 * @return true, if is exits
	 */
	public boolean isExits(String item) {
		return (productStore != null && item != null) ? productStore
				.containsItemNo(item) : false;
	}

	/**
	 * Gets the product list.
	 * 
	 * @return the product list
	 */
	public Collection<RetailItemCommunication> getItemsList() {
		// Returns the store's live values view, not a copy, so later changes to the store show
		// through.
		return productStore.getProductList();
	}

	
	/**
	 * Removes the product.
	 * 
	 * @param itemCommunication
	 *            the item communication
	 */
	public void removeItem(RetailItemCommunication itemCommunication) {
		// A null item is ignored without any error.
		if (itemCommunication != null)
			productStore.removeProduct(itemCommunication);
	}

	
	/**
	 * Update product.
	 * 
	 * @param itemCommunication
	 *            the item communication
	 */
	public void updateItem(RetailItemCommunication itemCommunication) {
		if (itemCommunication != null)
			productStore.updateProduct(itemCommunication);

	}

}
