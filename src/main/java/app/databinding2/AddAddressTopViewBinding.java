/*
 * Holds the views of a header row for adding an address (container, icon, content layout, title
 * and subtitle texts, divider) and the DeliveryAddressViewModel variable. The constructor only
 * stores the references it is given. setViewModel is abstract, so a subclass decides how a new
 * view model reaches mDeliveryViewModel and the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;

public abstract class AddAddressTopViewBinding extends ViewDataBinding {


    public final ConstraintLayout mContainer;

    public final ImageView mIcon;

    public final LinearLayout mContentLayout;

    public final TextView mTitleText;

    public final TextView mSubtitleText;

    public final View mDivider;

    protected AddAddressTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout mContainer, ImageView mIcon, LinearLayout mContentLayout,
                                      TextView mTitleText, TextView mSubtitleText, View mDivider) {
        // The ViewDataBinding constructor has to run before any field is assigned;
        // _localFieldCount is the number of observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = mContainer;
        this.mIcon = mIcon;
        this.mContentLayout = mContentLayout;
        this.mTitleText = mTitleText;
        this.mSubtitleText = mSubtitleText;
        this.mDivider = mDivider;
    }

    public abstract void setViewModel(@Nullable DeliveryAddressViewModel newVal);

    @Nullable
    protected DeliveryAddressViewModel mDeliveryViewModel;
}
