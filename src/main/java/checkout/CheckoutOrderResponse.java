/*
 * Gson-mapped response that adds the JSON "order" field, as an Order, to the MCommBaseResponse
 * fields.
 */
package checkout;

import com.google.gson.annotations.SerializedName;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.Order;

public class CheckoutOrderResponse extends MCommBaseResponse {

    @SerializedName("order")
    private Order order;

    public Order getOrder() {
        return order;
    }
}
