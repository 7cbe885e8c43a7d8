/*
 * Binds a filter type model and a click listener to a row with a header, title, description,
 * expand icon, container and a list of values. Setters store the variable, set a dirty bit (type
 * 0x1, listener 0x2, while invalidateAll sets 0x4) and request a rebind. executeBindings snapshots
 * and clears the bits, derives visibilities from the type and pushes them into the views through
 * binding adapters. Header clicks reach _internalCallbackOnClick through a ClickHandler with
 * source id 1, which hands the current type to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.FilterBindingsKt;
import app.browse.filter.FilterPanelListener;

import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class FilterTypeBinding extends FilterItemsBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no bound expression are looked up by id, so view_divider lands
        // in slot 7 of the eight-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.view_divider, 7);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mClickListener;

    public FilterTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FilterTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is tracked, so onFieldChange never reports a
        // change. Slots 1 to 6 are the bound views and slot 7 is the divider, passed in the order
        // the parent constructor expects.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
        );
        // Clears the tags that mapBindings used to find each view.
        this.container.setTag(null);
        this.header.setTag(null);
        this.expandIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.typesList.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // header click callback
        mClickListener = new ClickHandler(this, 1);
        // Sets the full-invalidation bit 0x4 so the first pass also attaches the header click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 177 and 56 are the same ids the matching setters pass to notifyPropertyChanged. Any
        // other id returns false so the caller knows the variable was not taken.
        if (177 == variableId) {
            setType((com.selravik.shared.browse.model.Type) variable);
        }
        else if (56 == variableId) {
            setFilterItemClickListener((FilterPanelListener.FilterTypeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(com.selravik.shared.browse.model.Type Type) {
        this.type = Type;
        synchronized(this) {
            // Bit 0x1 marks the type as changed, and executeBindings tests it through the masks
            // 0x5 and 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setFilterItemClickListener(FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        this.filterItemClickListener = FilterItemClickListener;
        synchronized(this) {
            // Bit 0x2 appears only in the 0x7 mask, so a new listener rebinds the list adapter but
            // leaves the header, title and description alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a setter that runs during the pass sets
        // its bit on the cleared field and the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.shared.browse.model.Type type = this.type;
        java.lang.String typeDescription = null;
        java.lang.String typeTitle = null;
        boolean typeExpanded = false;
        FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;
        int typeExpandedViewGONEViewVISIBLE = 0;
        int typeExpandedViewGONE = 0;
        boolean typeDescriptionJavaLangStringLengthInt0 = false;
        boolean typeExpandedFalse = false;
        boolean descriptionVisible = false;

        // 0x7 means the type, the listener or a full invalidation changed.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null type the defaults stay in place: not expanded, null title and
                    // null description, so the container is GONE and the description is hidden.
                    if (type != null) {
                        // read type.expanded
                        typeExpanded = type.isExpanded();
                        // read type.description
                        typeDescription = type.getDescription();
                        // read type.title
                        typeTitle = type.getTitle();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(typeExpanded) {
                            // Bits from 0x8 upward only record which branch of a condition was
                            // taken. They live on the local copy, since mDirtyFlags was already
                            // cleared.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read type.expanded ? View.VISIBLE : View.GONE
                    typeExpandedViewGONE = typeExpanded ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read type.description.length() > 0
                    typeDescriptionJavaLangStringLengthInt0 = ((typeDescription) != (null) ? typeDescription.length() : 0) > 0;
                if((dirtyFlags & 0x5L) != 0) {
                    if(typeDescriptionJavaLangStringLengthInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        // typeExpandedFalse is computed only when bit 0x40 says the description is non-empty.
        // Otherwise it stays false, which gives the same result as the condition in
        // descriptionVisible.
        if ((dirtyFlags & 0x40L) != 0) {

               typeExpandedFalse = !typeExpanded;
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // description is shown only when it is not empty and the type is collapsed
                descriptionVisible = typeDescriptionJavaLangStringLengthInt0 ? typeExpandedFalse : false;
            if((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= (descriptionVisible) ? 0x10L : 0x8L;
            }
                // Example: expanded false and description "Size" give a length of 4, which is
                // greater than 0, so bit 0x40 is set, typeExpandedFalse is true and the
                // description is VISIBLE. With expanded true the description is GONE and the
                // container becomes VISIBLE.
                typeExpandedViewGONEViewVISIBLE = (descriptionVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All type-driven view updates read the same local snapshot, so title, description, icon
        // rotation and container agree within one pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.container.setVisibility(typeExpandedViewGONE);
            FilterBindingsKt.isTypeEnabled(this.header, type);
            FilterBindingsKt.setRotationOfFilterIcon(this.expandIcon, type);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, typeDescription);
            this.description.setVisibility(typeExpandedViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, typeTitle);
        }
        // The click listener object is final, so it is attached only on full invalidation (bit
        // 0x4) and not on each type or listener change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.header.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter helper receives both the type and the listener, so it runs again when
            // either one changes.
            FilterBindingsKt.setAdapterToFilterTypes(this.typesList, type, filterItemClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

    // Both fields are read at click time, so a click uses the latest type and listener even if no
    // rebind has run since they were set. A null listener makes the click do nothing, and sourceId
    // is not checked because only one ClickHandler is created.
    com.selravik.shared.browse.model.Type type = this.type;
    FilterPanelListener.FilterTypeListener filterItemClickListener = this.filterItemClickListener;
    // filterItemClickListener != null
    boolean filterItemClickListenerJavaLangObjectNull = false;



    filterItemClickListenerJavaLangObjectNull = (filterItemClickListener) != (null);
    if (filterItemClickListenerJavaLangObjectNull) {



        filterItemClickListener.onFilterTypeClick(type);
    }
    }
}
