/*
 * Binds a filter panel layout to a filter view model and a click listener. Setting either
 * variable, or a change in one of the two ObservableBoolean fields the model exposes, ORs a bit
 * into dirtyFlags and requests a rebind. executeBindings then snapshots and clears the flags and
 * updates only the views whose mask bits are set. Two ClickHandler objects route clicks back
 * through _internalCallbackOnClick, which forwards to the listener by source id. invalidateAll
 * sets 0x10, a bit inside every mask, so it forces a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class FragmentFilterProductsBindingImpl extends FilterProductsBinding implements ClickHandler.ClickCallback {

    /**
     * Null because this layout has no included bindings; it is passed to mapBindings as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Assigns slots 5 to 9 of the array that mapBindings fills to views found by id; the
        // constructor casts those slots back to their view types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.ll_filters, 6);
        sViewsWithIds.put(R.id.cl_bottom_button, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    /**
     * Created with source id 2 and attached to rootLayout, so a click there reaches case 2 of
     * _internalCallbackOnClick and calls onViewClick.
     */
    private final android.view.View.OnClickListener mboundView2;

    /**
     * Created with source id 1 and attached to applyButton, so a click there reaches case 1 and
     * calls onClearAllClick.
     */
    private final android.view.View.OnClickListener mboundView3;

    // bit set of the bindings still waiting to be executed
    private long dirtyFlags = -1;

    /**
     * mapBindings walks root and returns a 10-slot view array, which the private constructor casts
     * into the superclass's view fields.
     */
    public FragmentFilterProductsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentFilterProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 watches the clear-all ObservableBoolean and slot 1 the
        // animation ObservableBoolean, matching the ids passed to updateRegistration and handled
        // in onFieldChange.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[2]
                , (Button) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[9]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[6]
                , (NestedScrollView) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[8]
        );
        this.applyButton.setTag(null);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // After the child tags are cleared, setRootTag attaches this binding to the root view.
        setRootTag(root);
        // Both listeners are created before invalidateAll, so the first pass, which installs them
        // under bit 0x10, never sees null.
        mboundView2 = new ClickHandler(this, 2);
        mboundView3 = new ClickHandler(this, 1);
        // Replaces the initial -1 with 0x10 and requests a rebind, so the first pass runs every
        // block once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than ORed, because 0x10 lies in every mask checked
            // in executeBindings (0x1b, 0x19, 0x1a and 0x10), so narrower pending bits are already
            // covered.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1 before invalidateAll runs, means a bind pass
            // is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0 sets bit 0x1 and returns true so
     * that a rebind is scheduled; any other field id is ignored.
     */
    private boolean onClearAllEnabledChanged(ObservableBoolean ClearAllEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for slot 1, setting bit 0x2, which only the 0x1a checks in executeBindings
     * read.
     */
    private boolean onShowAnimationChanged(ObservableBoolean ShowAnimation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration: 0 for the clear-all flag and
        // 1 for the animation flag. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onClearAllEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onShowAnimationChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 55 goes to the listener setter and 184 to the view-model setter; any other id returns
        // false and stores nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (55 == variableId) {
            setFilterClickListener((app.browse.filter.FilterPanelListener) variable);
        } else if (184 == variableId) {
            setViewModel((com.selravik.tortalio.ksa.view.plp.FilterProductsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilterClickListener(app.browse.filter.FilterPanelListener FilterClickListener) {
        this.mFilterClickListener = FilterClickListener;
        synchronized (this) {
            // Bit 0x4 is in no mask in executeBindings, so a new listener changes no view; clicks
            // read the field live instead.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setViewModel(com.selravik.tortalio.ksa.view.plp.FilterProductsVM ViewModel) {
        this.mFilterModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so the next pass re-reads both observables from
            // the new model and moves both registrations onto them.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selravik.tortalio.ksa.view.plp.FilterProductsVM filterModel = this.mFilterModel;
        int iconImageVisibility = 0;
        ObservableBoolean ShowAnimation = null;
        ObservableBoolean applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableField = null;
        int titleTextVisibility = 0;
        float applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldAlpha = 0f;
        boolean applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldGet = false;
        // 0x1b is the union of every bit that can change a value read from the model: 0x1, 0x2,
        // 0x8 and 0x10.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (filterModel != null) {
                    applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableField = filterModel.isClearAllButtonEnabled();
                }
                // Called even when the field is null, so switching to a model without this field,
                // or to no model, drops the old registration on slot 0.
                updateRegistration(0, applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableField);
                if (applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableField != null) {
                    // read filterModel.isClearAllButtonEnabled()
                    applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldGet = applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableField.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Example: a true flag gives alpha 1.0 and an enabled button, while false or a
                // missing model gives alpha 0.4 and a disabled button.
                applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldAlpha = (applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldGet) ? 1.0f : 0.4f;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (filterModel != null) {
                    ShowAnimation = filterModel.getShowBouncingBallAnimation();
                }
                // As with slot 0, a null field here clears the slot 1 registration.
                updateRegistration(1, ShowAnimation);
                boolean ShowAnimationGet = false;
                if (ShowAnimation != null) {
                    ShowAnimationGet = ShowAnimation.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (ShowAnimationGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // A true flag shows the icon and hides the title, and false does the reverse, so
                // exactly one of the two is visible after this block runs.
                iconImageVisibility = (ShowAnimationGet) ? View.VISIBLE : View.GONE;
                titleTextVisibility = (ShowAnimationGet) ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha exists only from API 11, so older builds get just the enabled state.
            if (getBuildSdkInt() >= 11) {
                this.applyButton.setAlpha(applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldAlpha);
            }
            this.applyButton.setEnabled(applyButtonKotlinIsClearAllButtonEnabledAndroidDatabindingObservableFieldGet);
        }
        // Listeners are attached only on a full invalidation; later passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.applyButton.setOnClickListener(mboundView3);
            this.rootLayout.setOnClickListener(mboundView2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.iconImage.setVisibility(iconImageVisibility);
            this.titleText.setVisibility(titleTextVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The listener is read at click time, so one set after binding takes effect without a
        // rebind, and a null listener makes the click do nothing.
        app.browse.filter.FilterPanelListener filterClickListener = null;
        boolean filterClickListenerJavaLangObjectNull = false;
        switch (sourceId) {
            case 2: {
                filterClickListener = this.mFilterClickListener;
                filterClickListenerJavaLangObjectNull = (filterClickListener != null ? true : false);
                if (filterClickListenerJavaLangObjectNull) {
                    filterClickListener.onViewClick();
                }
                break;
            }
            case 1: {
                filterClickListener = this.mFilterClickListener;
                filterClickListenerJavaLangObjectNull = (filterClickListener != null ? true : false);
                if (filterClickListenerJavaLangObjectNull) {
                    filterClickListener.onClearAllClick();
                }
                break;
            }
        }
    }
}
