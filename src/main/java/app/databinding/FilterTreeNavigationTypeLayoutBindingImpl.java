/*
 * Binds one filter type into a header row, an expandable footer with a list, and two text views,
 * and sends header clicks to a filter type listener. setType and setFilterItemClickListener store
 * their value, OR in bit 0x1 or 0x2 and request a rebind. executeBindings takes the flags under
 * the lock and updates only the views whose masks match. Footer and description visibility come
 * from the type's expanded state and its description length. The type is not registered for change
 * notifications, so changes inside it appear only after setType is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.adapter.FilterBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import app.browse.filter.FilterPanelListener;

public class FilterTreeNavigationTypeLayoutBindingImpl extends FilterBottomSheetBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The divider is found by its resource id at index 7 rather than by a binding tag. That is
        // why the constructor never clears its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created with this object as callback and source id 1. It is attached to the header only on a
     * full rebind.
     */
    private final android.view.View.OnClickListener mClickCallback1;

    public FilterTreeNavigationTypeLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total view count: indices 0 to 6 come from binding tags and index 7 from the id
        // map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The type and listener are read at click time, so the listener gets whatever type is
        // bound at that moment, which may be null.
        @Nullable com.selravik.shared.browse.model.Type type = mType;

        @Nullable FilterPanelListener.FilterTypeListener javaLangObjectNullFilterItemClickListener = mFilterItemClickListener;

        // FilterItemClickListener may not be set
        boolean javaLangObjectNullFilterItemClickListenerJavaLangObjectNull = false;
        javaLangObjectNullFilterItemClickListenerJavaLangObjectNull = (javaLangObjectNullFilterItemClickListener) != (null);

        // With no listener set, the click does nothing.
        if (javaLangObjectNullFilterItemClickListenerJavaLangObjectNull) {
            javaLangObjectNullFilterItemClickListener.onFilterTypeClick(type);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by another thread
            // during this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int typeIsExpandedViewVISIBLEViewGONE = 0;
        int typeGetDescriptionLength1 = 0;
        boolean typeIsExpanded = false;
        boolean ruleIsAvailable0 = false;
        java.lang.String typeGetDescription = null;
        com.selravik.shared.browse.model.Type type = mType;
        java.lang.String typeGetTitle = null;
        FilterPanelListener.FilterTypeListener filterItemClickListener = mFilterItemClickListener;

        // Mask 0x5 matches a new type (0x1) or a full rebind (0x4). A listener change alone (0x2)
        // skips every read below.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null type, expanded stays false and the description and title stay null.
                // The footer then ends up GONE, the description text GONE, and both texts are set
                // to null.
                if (type != null) {
                    // read type.isExpanded()
                    typeIsExpanded = type.isExpanded();
                    // read type.description
                    typeGetDescription = type.getDescription();
                    // read type.title
                    typeGetTitle = type.getTitle();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if(typeIsExpanded) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                    // read type.isExpanded() ? View.VISIBLE : View.GONE
                    typeIsExpandedViewVISIBLEViewGONE = ((typeIsExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // A null description counts as length 0.
                if (typeGetDescription != null) {
                    // read type.description.length()
                    typeGetDescriptionLength1 = typeGetDescription.length();
                }


                // read type.description.length() > 0
                ruleIsAvailable0 = (typeGetDescriptionLength1) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(ruleIsAvailable0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

            if ((dirtyFlags & 0x5L) != 0) {
                // Combines two conditions: the description text is visible only when it is
                // non-empty and the type is collapsed. For example, description "Size" (length 4)
                // with isExpanded false gives VISIBLE. The same description with isExpanded true
                // gives GONE, and so does an empty description.
                if (ruleIsAvailable0) {
                        // !type.isExpanded()
                        ruleIsAvailable0 = !typeIsExpanded;
                }
        }

        int typeDescriptionLengthViewVISIBLEViewGONE = 0;
        if((dirtyFlags & 0x5L) != 0) {
            typeDescriptionLengthViewVISIBLEViewGONE = ((ruleIsAvailable0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // titleText receives the description and subtitleText the title. The header and icon
            // are each handed the whole type through FilterBindingsKt adapters.
            this.footerLayout.setVisibility(typeIsExpandedViewVISIBLEViewGONE);
            FilterBindingsKt.isTypeEnabled(this.headerLayout, type);
            FilterBindingsKt.setRotationOfFilterIcon(this.iconView, type);
            TextViewBindingAdapter.setText(this.titleText, typeGetDescription);
            this.titleText.setVisibility(typeDescriptionLengthViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleText, typeGetTitle);
        }
        // The click handler is attached only on a full rebind, which the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {

            this.headerLayout.setOnClickListener(mClickCallback1);
        }
        // Mask 0x7 also includes the listener bit, so the adapter call runs again when the type,
        // the listener or everything changes. This is the only place bit 0x2 has an effect.
        if ((dirtyFlags & 0x7L) != 0) {

            FilterBindingsKt.setAdapterToFilterTypes(this.itemList, type, filterItemClickListener);
        }
    }
    // dirty flag bits: 0x1 type, 0x2 filter item click listener, 0x4 full rebind
    private  long mDirtyFlags = -1L;
    /**
     * Returns true until executeBindings has cleared every bit.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4. 0x4 lies inside all three masks, so a full rebind refreshes every
                // view and the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 and 56 are the ids the two setters send to notifyPropertyChanged. Any other id
        // returns false.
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
    public void setType(@Nullable com.selravik.shared.browse.model.Type Type) {
        // The type is stored without updateRegistration, so its own property changes never reach
        // onFieldChange.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    public void setFilterItemClickListener(@Nullable FilterPanelListener.FilterTypeListener FilterItemClickListener) {
        this.mFilterItemClickListener = FilterItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    private FilterTreeNavigationTypeLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 0 matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tags of the tagged views. The divider at index 7 was found by id and
        // is left untouched.
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback1 = new ClickHandler(this, 1);
        // Ends with a full rebind, so the first pass sets visibility, texts, adapters and the
        // click listener.
        invalidateAll();
    }
}
