/*
 * Abstract binding that holds the address screen's app bar, image, toolbar and title views, fixed
 * once by the constructor. The view model is kept separately in mViewModel and is set through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel;

/**
 * Binding of the address screen's toolbar (app bar, left icon, toolbar, action button); the
 * toolbar's texts, icon and click come from UserAddressViewModel.
 */
public abstract class UserAddressActivityBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final ImageView imageView;

    public final Toolbar toolbar;

    public final TextView titleView;

    /**
     * This class never assigns it, so it stays null unless a subclass writes it.
     */
    protected UserAddressViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding to size its observed-field slots.
     */
    protected UserAddressActivityBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, ImageView imageView, Toolbar toolbar, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Each concrete subclass supplies this. Outside code sets the view model through it because
     * mViewModel is protected.
     */
    public abstract void setViewModel(UserAddressViewModel viewModel);
}
