/*
 * Declares the abstract binding for a weekly offer section. It holds the layout's six views as
 * public final fields, set once by the constructor. It also keeps protected fields for the home
 * component, the offer click listener and the home view model, which a concrete subclass fills
 * through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.homescreen.listener.HomeScreenClickListener;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;

public abstract class ThisWeekOfferBinding extends ViewDataBinding {

    protected HomeScreenComponent mHomeComponent;

    protected HomeScreenClickListener.OfferContainerClickListener mOfferClickListener;

    protected HomeScreenVM mHomeViewModel;

    public final ImageView bannerImage;

    public final CardView offerCard;

    public final ConstraintLayout rootLayout;

    public final RecyclerView sectionList;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Passes the component, root and local field count to ViewDataBinding. The view parameters
     * come in a different order from the field assignments, so callers must match this parameter
     * order and not the field order.
     */
    protected ThisWeekOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout rootLayout, CardView offerCard, ImageView bannerImage,
                                 RecyclerView sectionList, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.offerCard = offerCard;
        this.rootLayout = rootLayout;
        this.sectionList = sectionList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setHomeComponent(HomeScreenComponent homeComponent);

    public abstract void setHomeViewModel(HomeScreenVM homeViewModel);

    public abstract void setOfferContainerClickListener(HomeScreenClickListener.OfferContainerClickListener offerClickListener);
}
