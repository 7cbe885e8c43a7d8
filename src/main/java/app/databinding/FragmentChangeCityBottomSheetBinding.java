/*
 * Abstract data-binding base for a bottom sheet layout that exposes its container, submit button,
 * two text inputs and three text views as public final fields, and holds a ProductDetailHomeVM for
 * a generated subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;

public abstract class FragmentChangeCityBottomSheetBinding extends ViewDataBinding {
    public final View container;
    public final Button submitButton;
    public final TextInputEditText searchInput;
    public final TextInputEditText quantityInput;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;

    protected ProductDetailHomeVM viewModel;

    /**
     * The views arrive already resolved from the layout and are stored in parameter order;
     * viewModel is not assigned here and stays null until a subclass sets it.
     */
    protected FragmentChangeCityBottomSheetBinding(Object obj, View view, int i, View containerView, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.container = containerView;
        this.submitButton = button;
        this.searchInput = textInputEditText;
        this.quantityInput = textInputEditText2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
    }
}
