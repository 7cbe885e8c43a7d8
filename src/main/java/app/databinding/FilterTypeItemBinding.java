/*
 * Binds one filter type row: a title, a description, expand-dependent visibilities and a nested
 * RecyclerView, plus a click on the bottom layout. The setters for the type and the listener store
 * their value, set a dirty bit and request a rebind. executeBindings turns the type's expanded
 * flag and description into visibilities, hands the type to FilterBindingsKt helpers and passes
 * the type and listener to the nested list's adapter. Clicks go through a ClickHandler back into
 * _internalCallbackOnClick, which reads the latest type and listener when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FilterBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.browse.model.Type;
import app.browse.filter.FilterPanelListener;

public class FilterTypeItemBinding extends BrowseTypeBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider has no binding expression, so it is found by its id and placed in slot 7 of
        // the eight-slot bindings array.
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    private final View.OnClickListener callback;
    /**
     * Bit 1 is the type, bit 2 the listener and bit 4 a full invalidate; bits 8 to 256 are only
     * ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    public FilterTypeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FilterTypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[7]
        );
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.imageView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Routes the bottom layout's clicks to _internalCallbackOnClick with id 1.
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is tested by every mask in executeBindings (5, 7 and 4), so a full invalidate
            // refreshes every view and reattaches the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener filterItemClickListener) {
        // Bit 2 reaches only the nested adapter call under mask 7; the click path reads this field
        // directly.
        this.filterItemClickListener = filterItemClickListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable Type type) {
        // Bit 1 reaches both the visibility and text block under mask 5 and the nested adapter
        // under mask 7.
        this.type = type;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (177 == variableId) {
            setType((Type) variable);
        } else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean typeIsExpanded;
        boolean typeDescriptionIsNotEmpty;
        boolean showDescription;
        Type type;
        int topLayoutVisibility;
        String typeDescription;
        int titleViewVisibility = View.VISIBLE;
        FilterPanelListener.FilterTypeListener filterItemClickListener;
        String typeTitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        type = this.type;
        filterItemClickListener = this.filterItemClickListener;
        // Because 5 is a subset of 7, this test reduces to the type bit or the invalidate bit, so
        // a listener-only change (bits equal to 2) takes the else branch.
        if ((dirtyFlags & 7L) != 0 && (dirtyFlags & 5L) != 0) {

            if (type != null) {
                // read type.isExpanded()
                typeIsExpanded = type.isExpanded();
                // read type.getDescription()
                typeDescription = type.getDescription();
                // read type.getTitle()
                typeTitle = type.getTitle();
            } else {
                // A null type reads as collapsed with no title or description, which later leaves
                // titleView GONE.
                typeDescription = null;
                typeTitle = null;
                typeIsExpanded = false;
            }
            if (typeIsExpanded) {
                dirtyFlags |= 256L;
            } else {
                dirtyFlags |= 128L;
            }

            // read type.isExpanded() ? View.VISIBLE : View.GONE
            topLayoutVisibility = ((typeIsExpanded) ? (View.VISIBLE) : (View.GONE));
            // read type.getDescription().length() > 0
            typeDescriptionIsNotEmpty = ((typeDescription != null) ? (typeDescription.length()) : (0)) > (0);
            if (typeDescriptionIsNotEmpty) {
                dirtyFlags |= 64L;
            } else {
                dirtyFlags |= 32L;
            }
        } else {
            typeTitle = null;
            typeDescription = null;
            typeDescriptionIsNotEmpty = false;
            topLayoutVisibility = View.VISIBLE;
            typeIsExpanded = false;
        }
        // the description is only shown for a collapsed type with a non-empty description
        if ((dirtyFlags & 64L) != 0) {
            showDescription = !typeIsExpanded;
        } else {
            showDescription = false;
        }
        // Example: a collapsed type with description "abc" gives showDescription true, so
        // titleView stays VISIBLE with the description while topLayout is GONE; the same type
        // expanded gives topLayout VISIBLE and titleView GONE.
        if ((dirtyFlags & 5L) != 0) {
            if (!typeDescriptionIsNotEmpty) {
                showDescription = false;
            }
            if (showDescription) {
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }
            if (!showDescription) {
                titleViewVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 5L) != 0) {

            // titleView receives the description text and subtitleView the title, and both helpers
            // get the type even when it is null.
            this.topLayout.setVisibility(topLayoutVisibility);
            FilterBindingsKt.isTypeEnabled(this.bottomLayout, type);
            FilterBindingsKt.setRotationOfFilterIcon(this.imageView, type);
            TextViewBindingAdapter.setText(this.titleView, typeDescription);
            this.titleView.setVisibility(titleViewVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, typeTitle);
        }
        if ((dirtyFlags & 4L) != 0) {

            // Attached only on a full invalidate, since the callback reads the listener field at
            // click time and never needs rebinding.
            this.bottomLayout.setOnClickListener(callback);
        }
        // Runs for any of the three bits, so a new listener alone still resets the nested list's
        // adapter with the current type.
        if ((dirtyFlags & 7L) != 0) {

            FilterBindingsKt.setAdapterToFilterTypes(this.recyclerView, type, filterItemClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View arg_0) {
        Type type = this.type;
        FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;
        boolean javaLangObjectNull;

        // With no listener the click is dropped; a null type is passed on to onFilterTypeClick as
        // it is.
        javaLangObjectNull = (filterItemClickListener) != (null);
        if (javaLangObjectNull) {




            filterItemClickListener.onFilterTypeClick(type);
        }
    }
}
