package app.cart;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.ksa.tortalio.R;

/**
 * The add control of a product card: "Add to bag" hands the card's item to the listener as a
 * shopping-cart add (555), "Save for later" as a saved-for-later add (444). The card builds it in
 * code and sets the item on each bind; the product list screens set the listener.
 */
public class AddToCartView extends LinearLayout {

    /**
     * Receives the card's item and the list it goes to: 555 the shopping cart, 444 saved for later.
     */
    public interface OnAddToCartListener {
        void onButtonClick(RetailItemCommunication retailItemCommunication, int cartType);
    }

    private RetailItemCommunication item;
    private OnAddToCartListener listener;

    public AddToCartView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        addButton(context, R.string.add_to_bag, 555);
        addButton(context, R.string.save_for_later, 444);
    }

    private void addButton(Context context, int textId, final int cartType) {
        Button button = new Button(context);
        button.setText(textId);
        // A click before an item or a listener is set does nothing.
        button.setOnClickListener(v -> {
            if (listener != null && item != null) {
                listener.onButtonClick(item, cartType);
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setItem(RetailItemCommunication item) {
        this.item = item;
    }

    public void setListener(OnAddToCartListener listener) {
        this.listener = listener;
    }
}
