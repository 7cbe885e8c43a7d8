/*
 * Abstract binding that holds two ImageViews and a title TextView as public final fields set once
 * by the constructor; it declares no variables or listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView titleView;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView firstImage, ImageView secondImage, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleView = titleView;
    }
}
