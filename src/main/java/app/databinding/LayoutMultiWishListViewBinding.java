package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.listeners.MultiItemWishListListener;
import com.selravik.shared.cart.model.BagDetail;

/**
 * Holds a wish list tile of the multi wish list picker (layout_multi_wish_list_view): the list's
 * name, its first product's image, its item count and whether the item is already in it.
 */
public abstract class LayoutMultiWishListViewBinding extends ViewDataBinding {

    public final LinearLayout roundEdgeLay;
    public final TextView tvAdd;
    public final ImageView ivProductImage;

    protected BagDetail mBagDetail;
    protected String mItemCount;
    protected Boolean mIsItemInBag;
    protected Boolean mIsLoginSheetOpen;
    protected MultiItemWishListListener mListener;

    protected LayoutMultiWishListViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout roundEdgeLay
        , TextView tvAdd
        , ImageView ivProductImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundEdgeLay = roundEdgeLay;
        this.tvAdd = tvAdd;
        this.ivProductImage = ivProductImage;
    }

    public abstract void setIsItemInBag(Boolean isItemInBag);

    public abstract void setItemCount(String itemCount);

    public abstract void setBagDetail(BagDetail bagDetail);

    public abstract void setListener(MultiItemWishListListener listener);
}
