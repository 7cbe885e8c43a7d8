/*
 * Abstract binding for a banner holding one text view. The constructor passes the root view and
 * flags to ViewDataBinding and keeps the text view. The click-listener variable sits in a
 * protected field for subclasses, which supply the abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import catalog.callbacks.HomeScreenListener;

public abstract class RoomsCatalogBannerBinding extends ViewDataBinding {

    public final TextView bannerText;

    protected HomeScreenListener.RoomsCatalogBannerListener mRoomsCatalogBannerClickListener;

    protected RoomsCatalogBannerBinding(Object _internalFlagsUnused, View buttonView, int _internalFlagsAlreadyUsed, TextView bannerText) {
        super(_internalFlagsUnused, buttonView, _internalFlagsAlreadyUsed);
        this.bannerText = bannerText;
    }

    public abstract void setRoomsCatalogBannerClickListener(HomeScreenListener.RoomsCatalogBannerListener listener);

}
