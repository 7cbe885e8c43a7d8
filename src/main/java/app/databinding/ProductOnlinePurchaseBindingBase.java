package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of R.layout.fragment_delivery_and_pickup_bottom_sheet, the sheet that explains
 * buying online against shopping in the store, with a continue button. ProductOnlinePurchaseBinding
 * is the implementation the mapper builds; the layout has no variables.
 */
public abstract class ProductOnlinePurchaseBindingBase extends ViewDataBinding {

    @NonNull
    public final View border;

    /** The continue button (btn_continue). */
    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llOnlinePurchase;

    @NonNull
    public final LinearLayout llStoreShopping;

    @NonNull
    public final TextView tvLearn;

    protected ProductOnlinePurchaseBindingBase(Object bindingComponent, View root, int localFieldCount,
            View border, Button button, LinearLayout llInfo, LinearLayout llOnlinePurchase,
            LinearLayout llStoreShopping, TextView tvLearn) {
        super(bindingComponent, root, localFieldCount);
        this.border = border;
        this.button = button;
        this.llInfo = llInfo;
        this.llOnlinePurchase = llOnlinePurchase;
        this.llStoreShopping = llStoreShopping;
        this.tvLearn = tvLearn;
    }
}
