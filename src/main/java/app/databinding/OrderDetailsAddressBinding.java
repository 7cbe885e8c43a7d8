/*
 * Abstract base for an address row binding. It stores one TextView, two ImageViews and two
 * RelativeLayouts handed to its constructor, and keeps an address field for a subclass to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailsAddressBinding extends ViewDataBinding {



    /**
     * Parameter names differ from the fields: addressTitle feeds mTitle, editButton mEditIcon,
     * deleteButton mDeleteIcon, addressTopLayout mTopLayout, btmLayout mBottomLayout.
     */
    protected OrderDetailsAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressTitle
        , ImageView editButton
        , ImageView deleteButton
        , RelativeLayout addressTopLayout
        , RelativeLayout btmLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = addressTitle;
        this.mEditIcon = editButton;
        this.mDeleteIcon = deleteButton;
        this.mTopLayout = addressTopLayout;
        this.mBottomLayout = btmLayout;
    }

    /**
     * Each final field below is assigned exactly once, in the constructor.
     */
    public final TextView mTitle;
    public final ImageView mEditIcon;
    public final ImageView mDeleteIcon;
    public final RelativeLayout mTopLayout;
    public final RelativeLayout mBottomLayout;
    /**
     * Left null here; only code that extends this class or shares its package can assign it.
     */
    protected com.selravik.checkout.UserAddress mAddress;
}
