/*
 * Abstract binding for a home screen component layout holding a product grid, a hero image, three
 * LinearLayout rows, an arrow icon and three text views. Two bindable inputs, a
 * HomeScreenComponent and a HomeScreenClickListener, are supplied through abstract setters that
 * subclasses implement and then push onto these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.homescreen.listener.HomeScreenClickListener;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.DynamicHeightGridView;

public abstract class HomeComponentBinding3 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DynamicHeightGridView productGrid;

    @NonNull
    public final ImageView heroImage;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final LinearLayout bodyRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView linkText;

    /**
     * Written through setHomeComponent; the subclass reads it when binding.
     */
    @Bindable
    protected HomeScreenComponent homeComponent;

    /**
     * Written through setSeeMoreListenerComponentTitle, whose name differs from this field's.
     */
    @Bindable
    protected HomeScreenClickListener seeMoreTitle;

    /**
     * Ten view arguments are stored in the order given; the three LinearLayouts and the three
     * TextViews each share a type, so the compiler does not catch them being passed in the wrong
     * order.
     */
    protected HomeComponentBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, DynamicHeightGridView productGrid, ImageView heroImage, LinearLayout headerRow, LinearLayout bodyRow, LinearLayout footerRow, ImageView arrowIcon, TextView titleText, TextView subtitleText, TextView linkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.productGrid = productGrid;
        this.heroImage = heroImage;
        this.headerRow = headerRow;
        this.bodyRow = bodyRow;
        this.footerRow = footerRow;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.linkText = linkText;
    }

    /**
     * Both setters accept null, so implementations must cope with a missing component or listener.
     */
    public abstract void setHomeComponent(@Nullable HomeScreenComponent homeComponent);

    public abstract void setSeeMoreListenerComponentTitle(@Nullable HomeScreenClickListener seeMoreTitle);
}
