package com.selravik.shared.cart;

import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import analytics.tracking.AnalyticsTracker;
import receipt.model.Receipt;

/**
 * The Class CartProductStore.
 */
public class CartProductStore {

	/** The products by item no. */
	private final ConcurrentHashMap<String, RetailItemCommunication> productsByItemNo = new ConcurrentHashMap<String, RetailItemCommunication>();

	/** The receipt. */
	private Receipt mreceipt = new Receipt();

	/**
	 * Increase quantity of a product.
	 * 
	 * @param product
	 *            the product
	 */
	public void addProduct(RetailItemCommunication product) {
		// For an item number already held, the stored item's Quantity object is increased by one,
		// and the entry is then replaced by the passed product with a new time stamp. If the
		// stored item has no quantity, nothing changes.
		if (productsByItemNo.containsKey(product.getItemNo())) {
			final RetailItemCommunication existingItem = productsByItemNo.get(
					product.getItemNo());
			if (null != existingItem) {
				Quantity quantity = existingItem.getQuantity();
				if (null != quantity) {
					// A fractional quantity is truncated first, as in getQuantityOf, then one is added: "2.5" becomes "3".
					int previousQuantity = (int) Double.parseDouble(quantity.getQuantity());
					int currentQuantity = previousQuantity + 1;
					quantity.setQuantity(String.valueOf(currentQuantity));
					product.setTimeAdded(System.currentTimeMillis());
					productsByItemNo.put(product.getItemNo(), product);
				}
			}
		} else {
			product.setTimeAdded(System.currentTimeMillis());
			productsByItemNo.put(product.getItemNo(), product);
		}
	}

	/**
	 * Clear quantities in stock.
	 */
	void clearQuantitiesInStock() {
		for (final RetailItemCommunication product : productsByItemNo.values()) {
			product.setQuantityInStock(null);
		}
	}

	/**
	 * Gets the quantity of.
	 * 
	 * @param product
	 *            the product
	 * @return the quantity of
	 */
	int getQuantityOf(RetailItemCommunication product) {
		// A missing quantity is set to "1" on the stored item itself. A fractional quantity is
		// truncated ("2.5" gives 2), and an unknown item gives 0.
		final RetailItemCommunication existingItem = productsByItemNo.get(
				product.getItemNo());
		if (existingItem != null) {
			if (existingItem.getQuantity() == null) {
				existingItem.setQuantity(new Quantity(product.getItemUnitCode(), "1"));
			}
			return (int)Double.parseDouble(existingItem.getQuantity().getQuantity());
		} else {
			return 0;
		}
	}

	/**
	 * Gets the total quantity. A fabric item counts as one.
	 * 
	 * @return the total quantity
	 */
	int getTotalQuantity() {
		// A fabric item counts as 1 whatever its quantity. Truncation happens after each addition,
		// so two items of "1.5" give 1, then 2. Missing quantities are set to "1" on the stored
		// items.
		int result = 0;
		for (final RetailItemCommunication product : productsByItemNo.values()) {
			if (product.getQuantity() == null) {
				product.setQuantity(new Quantity(product.getItemUnitCode(), "1"));
			}
			if (product.isFabric()) {
				result++;
				continue;
			}
			result = (int) (result + Double.parseDouble(product.getQuantity().getQuantity()));
		}
		return result;
	}

	/**
	 * Removes the collected items.
	 * 
	 * @return the list
	 */
	List<RetailItemCommunication> removeCollectedItems() {
		Collection<RetailItemCommunication> products = getProductList();
		List<RetailItemCommunication> list = new ArrayList<RetailItemCommunication>();
		// Removing from a ConcurrentHashMap while iterating its values view does not throw
		// ConcurrentModificationException.
		for (RetailItemCommunication product : products) {
			if (product.isCollected()) {
				productsByItemNo.remove(product.getItemNo());
				list.add(product);
			}
		}
		return list;
	}

	/**
	 * Removes the items in set.
	 * 
	 * @param itemNos
	 *            the item nos
	 * @param carttype
	 *            the carttype
	 * @param isRemoveAll
	 *            the is remove all
	 * @return the list
	 */
	List<RetailItemCommunication> removeItemsInSet(Set<String> itemNos, int carttype, boolean isRemoveAll) {
		Collection<RetailItemCommunication> products = getProductList();
		List<RetailItemCommunication> list = new ArrayList<RetailItemCommunication>();
		for (RetailItemCommunication product : products) {
			// Only matching items are removed and returned; removal is tracked in analytics only
			// for the cart type.
			if (itemNos.contains(product.getItemNo())) {
				productsByItemNo.remove(product.getItemNo());
				// 555 is the cart bag type
				if (carttype == 555) {
					AnalyticsTracker.trackRemoveProduct(product, isRemoveAll);
				}
				list.add(product);
			}
		}
		return list;
	}
	
	
	/**
	 * Update quantity in stock.
	 */
	public void updateQuantityInStock() {
		// Same effect as clearQuantitiesInStock, but callable from outside the package.
		if (null != productsByItemNo && productsByItemNo.values() != null) {
			for (final RetailItemCommunication product : productsByItemNo.values()) {
				product.setQuantityInStock(null);
			}
		}
	}

	void putProduct(RetailItemCommunication product) {
		// Replaces any entry with the same item number, without the time stamp that addProduct
		// sets.
		productsByItemNo.put(product.getItemNo(), product);
	}

	/**
	 * Contains item no.
	 * 
	 * @param itemNo
	 *            the item no
	 * @return true, if successful
	 */
	boolean containsItemNo(String itemNo) {
		// Guards null, because ConcurrentHashMap.containsKey throws NullPointerException on a null
		// key.
		return itemNo != null && productsByItemNo.containsKey(itemNo);
	}

	/**
	 * Gets the product.
	 * 
	 * @param itemNo
	 *            the item no
	 * @return the product
	 */
	public RetailItemCommunication getProduct(String itemNo) {
		// A null itemNo throws NullPointerException from the ConcurrentHashMap.
		return productsByItemNo.get(itemNo);
	}

	/**
	 * Gets the product list.
	 * 
	 * @return the product list
	 */
	public Collection<RetailItemCommunication> getProductList() {
		return productsByItemNo.values();
	}

	/**
	 * Gets the receipt.
	 * 
	 * @return the receipt
	 */
	public Receipt getReceipt() {
		return mreceipt;
	}

	/**
	 * Removes the product.
	 * 
	 * @param product
	 *            the product
	 * @return the retail item communication
	 */
	RetailItemCommunication removeProduct(RetailItemCommunication product) {
		final RetailItemCommunication removedItem = productsByItemNo.remove(
				product.getItemNo());
		return removedItem;
	}

	/**
	 * Updates the product with new quantity value
	 * 
	 * @param product
	 *            the product
	 */
	void updateProduct(RetailItemCommunication product) {
		productsByItemNo.put(product.getItemNo(), product);
	}

	/**
	 * Checks if is empty.
	 * 
	 * @return true, if is empty
	 */
	public boolean isEmpty() {
		return productsByItemNo.isEmpty();
	}

	/**
	 * Reset.
	 */
	public void reset() {
		// Clears products only; the receipt is kept.
		productsByItemNo.clear();
	}

	/**
	 * Sets the receipt.
	 * 
	 * @param receipt
	 *            the new receipt
	 */
	public void setReceipt(Receipt receipt) {
		this.mreceipt = receipt;
	}

	/**
	 * Size.
	 * 
	 * @return the int
	 */
	public int size() {
		return productsByItemNo.size();
	}
}
