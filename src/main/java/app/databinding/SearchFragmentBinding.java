/*
 * Holds seventeen views of search_fragment_layout and inflates that layout through the data
 * binding library. The views are a ChipGroup, four TextViews, a divider, seven LinearLayout
 * containers and four RecyclerViews. No bindable variables are declared, so the views are reached
 * only through the public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    /**
     * Seven LinearLayout containers start here. This class never changes their visibility or
     * contents.
     */
    @NonNull
    public final android.widget.LinearLayout dataContainer;
    @NonNull
    public final android.widget.LinearLayout filtersContainer;
    @NonNull
    public final android.widget.LinearLayout sortContainer;
    @NonNull
    public final android.widget.LinearLayout categoryContainer;
    @NonNull
    public final android.widget.LinearLayout priceContainer;
    @NonNull
    public final android.widget.LinearLayout ratingContainer;
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    /**
     * Four RecyclerViews start here. This class attaches no adapter or layout manager to any of
     * them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerTop;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerBottom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerFilters;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerResults;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView emptyText;

    /**
     * Takes the views in declaration order and assigns each to the field of the same name. Many
     * arguments share a type, so a caller that swaps two of them still compiles but gets the wrong
     * views in those fields.
     */
    protected SearchFragmentBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        com.google.android.material.chip.ChipGroup chipGroup,
        android.widget.TextView titleText,
        android.view.View divider,
        android.widget.LinearLayout dataContainer,
        android.widget.LinearLayout filtersContainer,
        android.widget.LinearLayout sortContainer,
        android.widget.LinearLayout categoryContainer,
        android.widget.LinearLayout priceContainer,
        android.widget.LinearLayout ratingContainer,
        android.widget.LinearLayout emptyContainer,
        androidx.recyclerview.widget.RecyclerView recyclerTop,
        androidx.recyclerview.widget.RecyclerView recyclerBottom,
        androidx.recyclerview.widget.RecyclerView recyclerFilters,
        androidx.recyclerview.widget.RecyclerView recyclerResults,
        android.widget.TextView headerText,
        android.widget.TextView countText,
        android.widget.TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.titleText = titleText;
        this.divider = divider;
        this.dataContainer = dataContainer;
        this.filtersContainer = filtersContainer;
        this.sortContainer = sortContainer;
        this.categoryContainer = categoryContainer;
        this.priceContainer = priceContainer;
        this.ratingContainer = ratingContainer;
        this.emptyContainer = emptyContainer;
        this.recyclerTop = recyclerTop;
        this.recyclerBottom = recyclerBottom;
        this.recyclerFilters = recyclerFilters;
        this.recyclerResults = recyclerResults;
        this.headerText = headerText;
        this.countText = countText;
        this.emptyText = emptyText;
    }

    /**
     * Delegates to the two-argument form with DataBindingUtil's default component.
     */
    public static SearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so no layout params from a container are
        // applied and the caller adds the root itself.
        return androidx.databinding.ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, com.selravik.ksa.tortalio.R.layout.search_fragment_layout, null, false, component);
    }
}
