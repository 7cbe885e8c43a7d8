/*
 * Abstract binding for the quick-add form. It holds a button, a product-number text field inside a
 * TextInputLayout, title and subtitle texts, a container and an included back-icon toolbar
 * binding, all fixed by the constructor. Subclasses implement setListener and setViewModel for the
 * ProductActionListener and QuickAddVM slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM;
import app.productactions.ProductActionListener;

public abstract class QuickAddBinding extends ViewDataBinding {
    public final Button button;

    public final TextInputEditText etProductNumber;

    public final TextView titleView;

    public final TextInputLayout inputLayout;

    public final LinearLayout container;

    /**
     * An included layout arrives as its own binding, so the toolbar's views are reached through
     * it.
     */
    public final BackIconToolBarWithTitleBinding includedLayout;

    public final TextView subtitleView;

    protected QuickAddVM viewModel;

    protected ProductActionListener listener;

    protected QuickAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, TextInputEditText inputEditText, TextView titleView,
        TextInputLayout inputLayout, LinearLayout container, BackIconToolBarWithTitleBinding includedLayout,
        TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        // The inputEditText argument is kept under the field name etProductNumber.
        this.etProductNumber = inputEditText;
        this.titleView = titleView;
        this.inputLayout = inputLayout;
        this.container = container;
        this.includedLayout = includedLayout;
        this.subtitleView = subtitleView;
    }

    public abstract void setListener(ProductActionListener listener);

    public abstract void setViewModel(QuickAddVM viewModel);
}
