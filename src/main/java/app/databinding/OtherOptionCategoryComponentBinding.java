/*
 * A base binding with one title TextView and three bindable variables: selection criteria, a
 * position and a category click listener. Each is set through an abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.category.CategoryClickListener;

public abstract class OtherOptionCategoryComponentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @Bindable
    protected com.selravik.base.products.model.GPRCommSelectionCriteria mGprCommSelectionCriteria;
    /**
     * Unlike the other variables, mPosition is a primitive int. It starts at 0, and its setter
     * cannot receive null.
     */
    @Bindable
    protected int mPosition;
    @Bindable
    protected CategoryClickListener mCategoryItemClickListener;

    protected OtherOptionCategoryComponentBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setGprCommSelectionCriteria(@Nullable com.selravik.base.products.model.GPRCommSelectionCriteria gprCommSelectionCriteria);

    public abstract void setPosition(int position);

    public abstract void setCategoryItemClickListener(@Nullable CategoryClickListener categoryItemClickListener);
}
