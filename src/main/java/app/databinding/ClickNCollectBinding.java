/*
 * Abstract data binding base that keeps final references to the views of one layout: a card,
 * street and city inputs with their layouts, two icons, a store list, an empty-state layout, a
 * map, a scroll view and three text views. Its constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and then stores each view. A concrete subclass supplies
 * the views and works with the protected view model field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ClickNCollectBinding extends ViewDataBinding {



    /**
     * Parameters are stored under different names: findLocationCta becomes mLeftIcon, showMapCta
     * mRightIcon, emptyStoreLayout mEmptyState, and street and city become mStreetInput and
     * mCityInput. No view is checked for null here.
     */
    protected ClickNCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card
        , TextInputEditText street
        , TextInputEditText city
        , ImageView findLocationCta
        , ImageView showMapCta
        , LinearLayout storeList
        , LinearLayout emptyStoreLayout
        , MapView map
        , NestedScrollView nestedScroll
        , TextInputLayout streetLayout
        , TextInputLayout cityLayout
        , TextView titleTextView
        , TextView subtitleTextView
        , TextView footerTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCard = card;
        this.mStreetInput = street;
        this.mCityInput = city;
        this.mLeftIcon = findLocationCta;
        this.mRightIcon = showMapCta;
        this.mStoreList = storeList;
        this.mEmptyState = emptyStoreLayout;
        this.mMapView = map;
        this.mScrollView = nestedScroll;
        this.mStreetLayout = streetLayout;
        this.mCityLayout = cityLayout;
        this.mTitle = titleTextView;
        this.mSubtitle = subtitleTextView;
        this.mFooter = footerTextView;
    }

    public final CardView mCard;
    public final TextInputEditText mStreetInput;
    public final TextInputEditText mCityInput;
    public final ImageView mLeftIcon;
    public final ImageView mRightIcon;
    public final LinearLayout mStoreList;
    public final LinearLayout mEmptyState;
    public final MapView mMapView;
    public final NestedScrollView mScrollView;
    public final TextInputLayout mStreetLayout;
    public final TextInputLayout mCityLayout;
    public final TextView mTitle;
    public final TextView mSubtitle;
    public final TextView mFooter;
    /**
     * The view model is protected and has no setter in this class, so only subclasses assign it.
     * It stays null until they do.
     */
    protected com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM mViewModel;
}
