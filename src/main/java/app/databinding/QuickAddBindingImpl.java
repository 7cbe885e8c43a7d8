/*
 * Binds a QuickAddVM and a ProductActionListener to a quick-add screen made up of a product number
 * field, an add button, a scan-product row, a loading container and an included toolbar. The view
 * model's two ObservableBooleans, add-button-enabled (field 0) and loading (field 2), are
 * observed. The included toolbar binding is slot 1 of the change callbacks. Setters and callbacks
 * OR bits into mDirtyFlags, and executeBindings reads and clears them, refreshes only the affected
 * views, and then runs the toolbar's own pending bindings. Clicks reach _internalCallbackOnClick
 * with source id 1 for the add button or 2 for the scan row, and the listener is read at that
 * moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickHandler;
import app.productactions.ProductActionListener;

public class QuickAddBindingImpl extends QuickAddBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in total. Slot 1, the product number row, hosts the
        // back_icon_tool_bar_with_title layout, and that nested binding is placed in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"back_icon_tool_bar_with_title"},
                new int[]{5},
                new int[]{com.selravik.ksa.tortalio.R.layout.back_icon_tool_bar_with_title});
        // These four views are found by id rather than by tag and go into slots 6 to 9, matching
        // the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.find_your_order, 6);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.product_number, 7);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.et_product_number, 8);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.you_can_also, 9);
    }

    /**
     * Created once in the constructor and attached only during a full refresh; source ids 1 and 2
     * are the cases handled in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout productNumberRow;
    @NonNull
    private final android.widget.LinearLayout scanProductRow;
    /**
     * All bits start set, so a binding is pending until invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;

    public QuickAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private QuickAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 3 covers the two ObservableBooleans and the included toolbar.
        // Slots used here: 2 is the button, 8 the edit text, 6 and 9 are text views, 7 the input
        // layout, 4 the loading container and 5 the toolbar binding.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (BackIconToolBarWithTitleBinding) bindings[5]
                , (android.widget.TextView) bindings[9]
        );
        this.button.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNumberRow = (android.widget.LinearLayout) bindings[1];
        this.productNumberRow.setTag(null);
        this.scanProductRow = (android.widget.LinearLayout) bindings[3];
        this.scanProductRow.setTag(null);
        this.container.setTag(null);
        // Ties the included toolbar binding to this one; this must happen before invalidateAll
        // below calls into includedLayout.
        setContainedBinding(this.includedLayout);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        // Id 1 ends up on the add button and id 2 on the scan row, as assigned in executeBindings.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so this forces a complete pass. The
            // included toolbar is invalidated too, so it also rebinds fully.
            mDirtyFlags = 0x20L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bits set, or otherwise if the included toolbar still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller learns this layout has no such variable.
        if (93 == variableId) {
            setListener((ProductActionListener) variable);
        } else if (184 == variableId) {
            setViewModel((com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ProductActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // 0x8 is in none of the masks in executeBindings. The listener is only read when a
            // click happens, so the pass this requests updates no view for it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 belongs to the 0x31, 0x34 and 0x30 masks, so a new view model refreshes button
            // enablement, loading visibility and the toolbar's view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included toolbar gets the same lifecycle owner so any LiveData it binds is observed
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 for add-button-enabled, 1 for the
        // toolbar, 2 for loading. Anything else is not handled.
        switch (localFieldId) {
            case 0:
                return onAddButtonEnableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onToolbarChanged((BackIconToolBarWithTitleBinding) object, fieldId);
            case 2:
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(BackIconToolBarWithTitleBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 matches no mask in executeBindings, so it only causes a pass. That pass
                // still ends with executeBindingsOn for the toolbar.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAddButtonEnableChanged(androidx.databinding.ObservableBoolean AddButtonEnable, int fieldId) {
        // Only a whole-object change (field id 0) marks this dirty; returning true lets
        // ViewDataBinding schedule the rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change made during the
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean loading = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelAddButtonEnableGet = false;
        com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean addButtonEnable = null;
        int androidXDatabindingViewDataBindingSafeUnboxLoadingGetViewInt0VISIBLEViewInt0GONE = 0;

        // 0x35 is 0x20|0x10|0x4|0x1: a full refresh, a new view model, or either ObservableBoolean
        // changing.
        if ((dirtyFlags & 0x35L) != 0) {


            // 0x31 is 0x20|0x10|0x1: the bits that can change whether the add button is enabled.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addButtonEnable
                        addButtonEnable = viewModel.isAddProductBtnEnable();
                    }
                    // Moves observation slot 0 to the current ObservableBoolean. With a null view
                    // model this passes null and drops the old observation.
                    updateRegistration(0, addButtonEnable);


                // A missing ObservableBoolean leaves the value false, so the button ends up
                // disabled.
                if (addButtonEnable != null) {
                    // read viewModel.addButtonEnable.get()
                    androidXDatabindingViewDataBindingSafeUnboxViewModelAddButtonEnableGet = addButtonEnable.get();
                }
            }
            // 0x34 is 0x20|0x10|0x4: the bits that can change the loading state.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        loading = viewModel.isLoading();
                    }
                    updateRegistration(2, loading);


                // read viewModel.loading.get()
                boolean androidXDatabindingViewDataBindingSafeUnboxLoadingGet = false;
                // A null loading observable counts as not loading, so the container is set to
                // View.GONE; true gives View.VISIBLE.
                if (loading != null) {
                    androidXDatabindingViewDataBindingSafeUnboxLoadingGet = loading.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxLoadingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    androidXDatabindingViewDataBindingSafeUnboxLoadingGetViewInt0VISIBLEViewInt0GONE = (androidXDatabindingViewDataBindingSafeUnboxLoadingGet) ? View.VISIBLE : View.GONE;
            }
        }
        // Uses the value worked out above; it stays false when the view model or its observable is
        // missing.
        if ((dirtyFlags & 0x31L) != 0) {

            this.button.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelAddButtonEnableGet);
        }
        // The click listeners never change, so they are attached only on a full refresh (0x20) and
        // not every time a setter is called.
        if ((dirtyFlags & 0x20L) != 0) {

            this.button.setOnClickListener(mCallback1);
            this.scanProductRow.setOnClickListener(mCallback2);
        }
        // The loading container is shown only while loading is true.
        if ((dirtyFlags & 0x34L) != 0) {

            this.container.setVisibility(androidXDatabindingViewDataBindingSafeUnboxLoadingGetViewInt0VISIBLEViewInt0GONE);
        }
        // 0x30 is 0x20|0x10: the toolbar receives this screen's view model as its base view model
        // on a full refresh or when a new view model is set. A null view model is passed through
        // as null.
        if ((dirtyFlags & 0x30L) != 0) {

            this.includedLayout.setBaseVM(viewModel);
        }
        // Runs the included toolbar's pending bindings at the end of every pass, including passes
        // caused only by toolbar changes.
        executeBindingsOn(includedLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The listener is read at click time, so a listener set after binding is still used. With
        // no listener set, both clicks do nothing.
        ProductActionListener listener = this.listener;
        boolean listenerNonNull = (listener != null);
        switch(sourceId) {
            case 1: {
                if (listenerNonNull) {
                    listener.onAddProduct();
                }
                break;
            }
            case 2: {
                if (listenerNonNull) {
                    listener.onScanProduct();
                }
                break;
            }
        }
        return;
    }

}
