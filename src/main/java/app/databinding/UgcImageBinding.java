/*
 * Abstract binding base holding one image view and declaring setters for a position, a media item
 * and an image click listener. A concrete subclass fills the matching protected fields before
 * rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.pagination.ProductActionListener;

public abstract class UgcImageBinding extends ViewDataBinding {



    protected UgcImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The image parameter is kept as mImage.
        this.mImage = image;
    }

    public abstract void setPosition(java.lang.Integer position);
    public abstract void setUgcComponentImageClickListener(ProductActionListener.ImageClickListener ugcComponentImageClickListener);
    public abstract void setMedia(com.selravik.shared.cart.model.ugc.Media media);

    public final ImageView mImage;
    protected java.lang.Integer mPosition;
    protected com.selravik.shared.cart.model.ugc.Media mMedia;
    protected ProductActionListener.ImageClickListener mUgcComponentImageClickListener;
}
