/*
 * Abstract data-binding base for a layout with a container, a count label and an icon. It keeps
 * the three views a concrete subclass resolves and passes in. It also holds five bound variables
 * that subclass setters fill. Only four of them have abstract setters here: mIsItemAdded has none
 * at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.shared.cart.model.BagDetail;

import app.listeners.MultiItemWishListListener;

public abstract class BagItemCountBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final TextView countText;

    public final ImageView iconImage;

    protected MultiItemWishListListener mListener;

    protected Boolean mIsItemAdded;

    protected String mItemCount;

    protected BagDetail mBagDetail;

    protected Boolean mIsItemInBag;

    /**
     * The views are stored exactly as given, and localFieldCount goes straight to ViewDataBinding
     * for the observed fields it tracks.
     */
    protected BagItemCountBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView countText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.iconImage = iconImage;
    }

    public abstract void setListener(MultiItemWishListListener listener);

    public abstract void setItemCount(String itemCount);

    public abstract void setBagDetail(BagDetail bagDetail);

    public abstract void setIsItemInBag(Boolean isItemInBag);

}
