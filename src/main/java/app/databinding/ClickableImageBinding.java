/*
 * Abstract binding for a layout with two ImageViews and a title TextView, each held in a final
 * field set once by the constructor. Subclasses implement setClickListener for the ShareListener
 * kept in mClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.category.ProductDetailListener;

public abstract class ClickableImageBinding extends ViewDataBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView titleView;

    protected ProductDetailListener.ShareListener mClickListener;

    protected ClickableImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView firstImage, ImageView secondImage, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleView = titleView;
    }

    public abstract void setClickListener(ProductDetailListener.ShareListener clickListener);
}
