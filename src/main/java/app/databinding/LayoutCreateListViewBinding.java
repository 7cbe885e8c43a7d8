/*
 * A base binding with one title TextView and two bindable variables, a login-sheet flag and a
 * wishlist listener. Both setters are abstract.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.listeners.MultiItemWishListListener;

public abstract class LayoutCreateListViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    /**
     * A boxed Boolean, so besides true and false it can also be null.
     */
    @Bindable
    protected Boolean mIsLoginSheetOpen;
    @Bindable
    protected MultiItemWishListListener mListener;

    protected LayoutCreateListViewBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setIsLoginSheetOpen(@Nullable Boolean isLoginSheetOpen);

    public abstract void setListener(@Nullable MultiItemWishListListener Listener);
}
