/*
 * Gives callers final references to a toolbar's image, root layout and text views. The constructor
 * passes the component, root and local field count to ViewDataBinding, then stores each view it
 * was handed.
 */
package app.databinding;

import android.view.View;

/**
 * An image and text inside a relative layout. This binding declares no bound variables.
 */
public abstract class OrderListToolbarBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView imageView;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView textView;

    protected OrderListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView imageView
            , android.widget.RelativeLayout rootLayout
            , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
