/*
 * Declares the views for one technical information row, a container, title and value text and a
 * divider, plus the RetailItemTechnicalInformation variable that subclasses bind. No setter is
 * declared, so the variable is written only by subclass or same-package code.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemTechnicalInformation;

public abstract class TechnicalInfoBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final View divider;

    // views
    public final TextView titleView;
    public final TextView valueView;

    // variables
    @Nullable
    protected RetailItemTechnicalInformation technicalInformation;

    /**
     * Arguments are assigned to the same-named fields; the title and value views must not be
     * swapped.
     */
    protected TechnicalInfoBinding(
            @NonNull
                    Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull
                    LinearLayout container,
            @NonNull
                    TextView titleView,
            @NonNull
                    TextView valueView,
            @NonNull View divider) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.valueView = valueView;
        this.divider = divider;
    }

}
