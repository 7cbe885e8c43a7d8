/*
 * A base binding for a wishlist row: an icon, an items container, name and count texts. It also
 * has five bindable variables: the ShoppingLists entry, its position, two item counts and a click
 * listener. Each variable has an abstract setter, so storing values and updating views happen in a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.listeners.WishlistActionListener;

public abstract class ListItemWishlistBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout itemsContainer;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView countText;
    @Bindable
    protected com.selravik.shared.cart.model.ShoppingLists mWishList;
    /**
     * Position and both counts are boxed Integers and stay null until set. Unboxing any of them
     * while null throws a NullPointerException.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected Integer mTotalNoOfItems;
    @Bindable
    protected Integer mNoOfItems;
    @Bindable
    protected WishlistActionListener.WishlistItemListener mWishlistItemClickListener;

    /**
     * The four views are assigned once here and never change afterwards.
     */
    protected ListItemWishlistBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.ImageView icon,
        android.widget.LinearLayout itemsContainer,
        android.widget.TextView nameText,
        android.widget.TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.itemsContainer = itemsContainer;
        this.nameText = nameText;
        this.countText = countText;
    }

    public abstract void setWishList(@Nullable com.selravik.shared.cart.model.ShoppingLists wishList);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setTotalNoOfItems(@Nullable Integer totalNoOfItems);

    public abstract void setNoOfItems(@Nullable Integer noOfItems);

    public abstract void setWishlistItemClickListener(@Nullable WishlistActionListener.WishlistItemListener wishlistItemClickListener);
}
