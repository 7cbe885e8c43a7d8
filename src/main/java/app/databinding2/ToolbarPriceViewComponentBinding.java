/*
 * Abstract data-binding base for the summary block: the generated subclass passes the five views
 * to the constructor, which stores them as public final fields, and it implements setViewModel,
 * which stores the CheckoutVM in mViewModel for its bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.activities.checkout.CheckoutVM;

/**
 * Base for a checkout summary block with an icon, title and subtitle, bound to the checkout
 * screen's CheckoutVM. The setter accepts null.
 */
public abstract class ToolbarPriceViewComponentBinding extends ViewDataBinding {


    public final ConstraintLayout mContainer;

    public final ImageView mIcon;

    public final LinearLayout mContentLayout;

    public final TextView mTitleText;

    public final TextView mSubtitleText;

    /**
     * The local field count goes straight to ViewDataBinding; the subclass picks it, and the views
     * are assigned once and never replaced.
     */
    protected ToolbarPriceViewComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout mContainer, ImageView mIcon, LinearLayout mContentLayout,
                                      TextView mTitleText, TextView mSubtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = mContainer;
        this.mIcon = mIcon;
        this.mContentLayout = mContentLayout;
        this.mTitleText = mTitleText;
        this.mSubtitleText = mSubtitleText;
    }

    public abstract void setViewModel(@Nullable CheckoutVM newVal);

    /**
     * Null until setViewModel is called, and null again if it is called with null.
     */
    @Nullable
    protected CheckoutVM mViewModel;
}
