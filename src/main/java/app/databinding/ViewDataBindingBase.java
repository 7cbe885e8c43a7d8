/*
 * Abstract base for bindings of a layout with a button, a ConstraintLayout, an image and two text
 * views. A subclass constructor passes the views in, and they are kept as public final fields that
 * callers reach directly. The protected listener and wishlist fields hold variables that a
 * subclass stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.listeners.WishlistActionListener;
import com.selravik.tortalio.ksa.view.wishlist.view.FavoriteTitleVM;

public abstract class ViewDataBindingBase extends ViewDataBinding {

    public final Button button;
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    protected WishlistActionListener.ProceedSkipListener onBoardingListener;
    protected FavoriteTitleVM wishlistView;

    public abstract void setOnBoardingScreenClickListener(WishlistActionListener.ProceedSkipListener proceedSkipListener);

    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  Button button, ConstraintLayout layout, ImageView imageView,
                                  TextView titleText, TextView subtitleText) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
