/*
 * Declares the view handles and listener slots for a screen that lists combinations with back, bag
 * and wishlist controls. A concrete subclass passes the inflated views to the constructor, which
 * copies them into public final fields. The subclass also supplies the four abstract setters that
 * fill the protected @Bindable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsVM;

import ui.callbacks.StoreActionListener;

/**
 * The class is abstract, so it is never created directly. A subclass supplies the setters below
 * and does the actual binding.
 */
public abstract class CombinationsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout addToBagButton;

    @Bindable
    protected StoreActionListener.BackListener toolbarListener;

    @NonNull
    public final LinearLayout addToWishlistButton;

    @Bindable
    protected StoreActionListener combinationsListener;

    @Bindable
    protected StoreActionListener.BagActionListener localCombinationButtonListener;

    @Bindable
    protected StoreActionListener.CheckedChangeListener itemClickListener;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RelativeLayout topContainer;

    @Bindable
    protected LocalCombinationsVM viewModel;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final RecyclerView combinationsList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView storeTitleText;

    @NonNull
    public final TextView currencySymbolText;

    @NonNull
    public final TextView totalPriceText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView priceDecimalText;

    @NonNull
    public final TextView chooseStoreText;

    @NonNull
    public final TextView storeNameText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    /**
     * The views arrive by position, and the parameter names differ from the fields they fill.
     * image becomes backButton, leftContainer becomes addToBagButton, middleContainer becomes
     * addToWishlistButton and rightContainer becomes contentContainer. subtitleText becomes
     * currencySymbolText, labelText becomes priceDecimalText, valueText becomes chooseStoreText
     * and detailText becomes storeNameText. Callers must keep this order: swapping two views of
     * the same type still compiles but wires the wrong widget.
     */
    protected CombinationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider, ImageView image, LinearLayout leftContainer, LinearLayout middleContainer, LinearLayout rightContainer, RelativeLayout topContainer, RelativeLayout bottomContainer, RecyclerView recyclerView, NestedScrollView scrollContainer, TextView titleText, TextView subtitleText, TextView priceText, TextView footnoteText, TextView labelText, TextView valueText, TextView detailText, TextView headerText, TextView footerText) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = container;
        this.divider = divider;
        this.backButton = image;
        this.addToBagButton = leftContainer;
        this.addToWishlistButton = middleContainer;
        this.contentContainer = rightContainer;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.combinationsList = recyclerView;
        this.scrollView = scrollContainer;
        this.storeTitleText = titleText;
        this.currencySymbolText = subtitleText;
        this.totalPriceText = priceText;
        this.footnoteText = footnoteText;
        this.priceDecimalText = labelText;
        this.chooseStoreText = valueText;
        this.storeNameText = detailText;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    /**
     * Each abstract setter accepts null. The implementing subclass decides how the value reaches
     * the views.
     */
    public abstract void setLocalCombinationsClickListener(@Nullable StoreActionListener combinationsListener);

    public abstract void setLocalCombinationsToolbarClickListener(@Nullable StoreActionListener.BackListener toolbarListener);

    public abstract void setLocalCombinationButtonClick(@Nullable StoreActionListener.BagActionListener localCombinationButtonListener);

    public abstract void setCombinationItemClickListener(@Nullable StoreActionListener.CheckedChangeListener itemClickListener);
}
