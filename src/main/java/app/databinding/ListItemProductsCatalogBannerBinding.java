/*
 * Abstract data binding base for a catalog banner list item with a root layout, an image and a
 * title; the constructor forwards the three framework arguments and stores the views.
 * setCatalogElement is abstract, so storing mCatalogElement and scheduling a rebind are left to a
 * subclass.
 */
package app.databinding;

import android.view.View;

public abstract class ListItemProductsCatalogBannerBinding extends androidx.databinding.ViewDataBinding {
    protected com.selravik.base.browse.model.CatalogElementList mCatalogElement;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView imageView;

    public final android.widget.TextView titleText;

    protected ListItemProductsCatalogBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.ImageView imageView
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;

        this.titleText = titleText;
    }

    public abstract void setCatalogElement(com.selravik.base.browse.model.CatalogElementList catalogElement);
}
