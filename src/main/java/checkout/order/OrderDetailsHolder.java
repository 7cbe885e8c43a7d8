/*
 * Wraps one Order, set at construction and returned unchanged by the getter.
 */
package checkout.order;

import com.selravik.checkout.Order;

public class OrderDetailsHolder {

	private final Order order;

	public OrderDetailsHolder(Order details) {
		order = details;
	}

	public Order getOrderDetails() {
		return order;
	}

}
