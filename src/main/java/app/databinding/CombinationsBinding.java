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
 * Abstract base for the combinations layout. A subclass supplies the view references and
 * implements the four listener setters.
 */
public abstract class CombinationsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout leftContainer;

    @Bindable
    protected StoreActionListener.BackListener toolbarListener;

    @NonNull
    public final LinearLayout middleContainer;

    @Bindable
    protected StoreActionListener combinationsListener;

    @Bindable
    protected StoreActionListener.BagActionListener localCombinationButtonListener;

    @Bindable
    protected StoreActionListener.CheckedChangeListener itemClickListener;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final RelativeLayout topContainer;

    @Bindable
    protected LocalCombinationsVM viewModel;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    /**
     * _localFieldCount is the number of observed slots, passed through to ViewDataBinding. Each
     * view argument is stored unchanged in the field of the same name.
     */
    protected CombinationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider, ImageView image, LinearLayout leftContainer, LinearLayout middleContainer, LinearLayout rightContainer, RelativeLayout topContainer, RelativeLayout bottomContainer, RecyclerView recyclerView, NestedScrollView scrollContainer, TextView titleText, TextView subtitleText, TextView priceText, TextView footnoteText, TextView labelText, TextView valueText, TextView detailText, TextView headerText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.image = image;
        this.leftContainer = leftContainer;
        this.middleContainer = middleContainer;
        this.rightContainer = rightContainer;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.footnoteText = footnoteText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    /**
     * The setter names differ from the field names. This one fills combinationsListener, and the
     * others fill toolbarListener, localCombinationButtonListener and itemClickListener, matching
     * their parameter names.
     */
    public abstract void setLocalCombinationsClickListener(@Nullable StoreActionListener combinationsListener);

    public abstract void setLocalCombinationsToolbarClickListener(@Nullable StoreActionListener.BackListener toolbarListener);

    public abstract void setLocalCombinationButtonClick(@Nullable StoreActionListener.BagActionListener localCombinationButtonListener);

    public abstract void setCombinationItemClickListener(@Nullable StoreActionListener.CheckedChangeListener itemClickListener);
}
