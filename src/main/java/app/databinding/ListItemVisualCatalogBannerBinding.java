/*
 * Abstract data binding base for a visual catalog banner item holding an image and a title, plus
 * three variables: the catalog element, a banner click listener and a position. All three setters
 * are abstract, so a subclass stores each value and schedules the rebind.
 */
package app.databinding;

import android.view.View;

public abstract class ListItemVisualCatalogBannerBinding extends androidx.databinding.ViewDataBinding {
    protected com.selravik.base.browse.model.CatalogElementList mCatalogElement;
    protected catalog.callbacks.HomeScreenListener.VisualCatalogBannerListener mBannerClickListener;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView titleText;

    /**
     * A boxed Integer, so the position can be null.
     */
    protected java.lang.Integer mPosition;

    protected ListItemVisualCatalogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView imageView
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;

        this.titleText = titleText;
    }

    public abstract void setCatalogElement(com.selravik.base.browse.model.CatalogElementList catalogElement);

    public abstract void setVisualCatalogBannerClickListener(catalog.callbacks.HomeScreenListener.VisualCatalogBannerListener bannerClickListener);

    public abstract void setPosition(java.lang.Integer position);
}
