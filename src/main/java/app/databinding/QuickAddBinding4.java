/*
 * Abstract binding base that keeps an icon, two text views, a badge image and a badge label. It
 * declares six setters: a type number, three visibility flags, a cart-and-wishlist listener and a
 * retail item. A concrete subclass implements them by filling the matching protected fields and
 * rebinding, and the Boolean and Integer fields can hold null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.productactions.ProductActionListener;

public abstract class QuickAddBinding4 extends ViewDataBinding {



    protected QuickAddBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgView
        , TextView txtViewHeading
        , TextView txtViewSubHeading
        , ImageView badge
        , TextView badgeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // imgView, txtViewHeading, txtViewSubHeading, badge and badgeText are stored as mIcon,
        // mFirstText, mSecondText, mBadgeImage and mLabel.
        this.mIcon = imgView;
        this.mFirstText = txtViewHeading;
        this.mSecondText = txtViewSubHeading;
        this.mBadgeImage = badge;
        this.mLabel = badgeText;
    }

    public abstract void setType(java.lang.Integer type);
    public abstract void setIsAddToCartBtnVisible(java.lang.Boolean isAddToCartBtnVisible);
    public abstract void setIsWishlistBtnVisible(java.lang.Boolean isWishlistBtnVisible);
    public abstract void setIsCurrentlyTextVisible(java.lang.Boolean isCurrentlyTextVisible);
    public abstract void setListener(ProductActionListener.CartWishListListener listener);
    public abstract void setRetailItemCom(com.selravik.base.products.model.RetailItemCommunication retailItemCom);

    public final ImageView mIcon;
    public final TextView mFirstText;
    public final TextView mSecondText;
    public final ImageView mBadgeImage;
    public final TextView mLabel;
    /**
     * No setter for the view model is declared here, unlike the six variables above. Only
     * subclasses can assign it.
     */
    protected com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM mViewModel;
    protected ProductActionListener.CartWishListListener mListener;
    protected java.lang.Integer mType;
    /**
     * The setter parameter is named retailItemCom, but the value is kept in mRetailItem.
     */
    protected com.selravik.base.products.model.RetailItemCommunication mRetailItem;
    protected java.lang.Boolean mIsAddToCartBtnVisible;
    protected java.lang.Boolean mIsWishlistBtnVisible;
    protected java.lang.Boolean mIsCurrentlyTextVisible;
}
