/*
 * Binds a catalog element list screen to a CatalogSliderViewModel: a RecyclerView of elements with
 * a selected element, a title, and a back icon whose visibility is the opposite of a spacer's.
 * Four sources taken from the view model, three LiveData and one ObservableBoolean, report changes
 * through onFieldChange, which sets one dirty bit per source; the three setters do the same for
 * the two listeners and the view model. executeBindings re-reads only the sources whose bits are
 * set, moves the observers onto them and pushes their values into the views. Clicks on the layout
 * go through a ClickHandler to the back listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import catalog.callbacks.HomeScreenListener;
import com.selravik.base.browse.model.CatalogElementList;
import com.selravik.tortalio.ksa.view.explore.CatalogSliderViewModel;
import com.selravik.ksa.tortalio.R;
import catalog.ui.CatalogRecyclerBindings;

import java.util.ArrayList;

public class FragmentCatalogElementListBindingImpl extends FragmentCatalogElementListBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The barrier has no binding expression and is found by id into slot 6 of the seven-slot
        // bindings array.
        sViewsWithIds.put(R.id.barrier, 6);
    }

    private final View.OnClickListener callback;
    /**
     * Bits: 1 selected element, 2 element list, 4 title, 8 back icon flag, 16 element click
     * listener, 32 back click listener, 64 view model, 128 full invalidate; bits 256 to 2048 are
     * set only on the local copy in executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentCatalogElementListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCatalogElementListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 is the number of observed field slots, matching localFieldId 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (Barrier) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[5]
                , (Space) bindings[2]
                , (TextView) bindings[4]
        );
        this.layout.setTag(null);
        this.contentLayout.setTag(null);
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.spacer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Routes clicks on the layout to _internalCallbackOnClick with id 1.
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
            // 128 is part of every mask executeBindings tests, so a full invalidate refreshes all
            // views and the click listener.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateLiveDataRegistration or updateRegistration was given
        // in executeBindings; returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onSelectedCatalogElementChanged((LiveData<CatalogElementList>) object, fieldId);
            case 1:
                return onCatalogElementListChanged((LiveData<ArrayList<CatalogElementList>>) object, fieldId);
            case 2:
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 3:
                return onIsBackIconVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedCatalogElementChanged(LiveData<CatalogElementList> mSelectedCatalogElement, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the bit; any other id is ignored and no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCatalogElementListChanged(LiveData<ArrayList<CatalogElementList>> mCatalogElementList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData<String> title, int fieldId) {
        // Bit 4 feeds only mask 196, so a title change resets just the title text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIsBackIconVisibleChanged(ObservableBoolean isBackIconVisible, int fieldId) {
        // Bit 8 falls only within mask 200, so a flip of the flag re-runs just the icon and spacer
        // visibilities.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCatalogElementClickListener(@Nullable HomeScreenListener.CatalogElementClickListener catalogElementClickListener) {
        this.catalogElementClickListener = catalogElementClickListener;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setCatalogElementListBackClickListener(@Nullable HomeScreenListener.BackClickListener catalogElementListBackClickListener) {
        // Bit 32 is in none of executeBindings' masks; the back click reads this field when it
        // happens, so nothing has to be rebound.
        this.catalogElementListBackClickListener = catalogElementListBackClickListener;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CatalogSliderViewModel viewModel) {
        // Bit 64 is in every data mask, so a new view model makes executeBindings fetch all four
        // sources again and move the observers onto them.
        this.exploreViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setCatalogElementClickListener((HomeScreenListener.CatalogElementClickListener) variable);
        } else if (24 == variableId) {
            setCatalogElementListBackClickListener((HomeScreenListener.BackClickListener) variable);
        } else if (184 == variableId) {
            setViewModel((CatalogSliderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int imageViewAndroidVisibilityIsBackIconVisibleViewGONEViewVISIBLE = 0;
        String titleValue = null;
        CatalogElementList selectedValue = null;
        int spacerAndroidVisibilityIsBackIconVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean isBackIconVisible = null;
        HomeScreenListener.CatalogElementClickListener catalogElementClickListener;
        ArrayList<CatalogElementList> catalogElementListValue = null;
        LiveData<CatalogElementList> selectedCatalogElement = null;
        LiveData<ArrayList<CatalogElementList>> catalogElementList = null;
        boolean isBackIconVisibleGet = false;
        CatalogSliderViewModel exploreViewModel;
        LiveData<String> title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        catalogElementClickListener = this.catalogElementClickListener;
        exploreViewModel = this.exploreViewModel;

        // 223 is every bit from 1 to 128 except 32, so a change to the back listener alone skips
        // all reads below.
        if ((dirtyFlags & 223L) != 0) {


            // read selectedCatalogElement
            // read catalogElementList
            // read title
            // read isBackIconVisible
            if ((dirtyFlags & 211L) != 0) {

                // Mask 211 is 1 + 2 + 16 + 64 + 128, so a change to the selection, the list, the
                // element click listener or the view model, or a full invalidate, rebuilds the
                // adapter input. With a null view model both LiveData stay null, the registrations
                // below drop any earlier observer, and the adapter receives a null list and
                // selection.
                if (exploreViewModel != null) {
                    // read exploreViewModel.getMSelectedCatalogElement()
                    selectedCatalogElement = exploreViewModel.getMSelectedCatalogElement();
                    // read exploreViewModel.getMCatalogElementList()
                    catalogElementList = exploreViewModel.getMCatalogElementList();
                }

                // Ties slots 0 and 1 to the current LiveData objects, replacing observers left on
                // earlier ones, so their later changes come back through onFieldChange.
                updateLiveDataRegistration(0, selectedCatalogElement);
                updateLiveDataRegistration(1, catalogElementList);

                if (selectedCatalogElement != null) {
                    // read selectedCatalogElement.getValue()
                    selectedValue = selectedCatalogElement.getValue();
                }
                if (catalogElementList != null) {
                    // read catalogElementList.getValue()
                    catalogElementListValue = catalogElementList.getValue();
                }
            }
            if ((dirtyFlags & 196L) != 0) {

                // Mask 196 is 4 + 64 + 128: only a title change, a new view model or a full
                // invalidate reaches the title text.
                if (exploreViewModel != null) {
                    // read exploreViewModel.getTitle()
                    title = exploreViewModel.getTitle();
                }

                updateLiveDataRegistration(2, title);

                if (title != null) {
                    // read title.getValue()
                    titleValue = title.getValue();
                }
            }
            if ((dirtyFlags & 200L) != 0) {

                // Mask 200 is 8 + 64 + 128, and the flag is registered in slot 3 with
                // updateRegistration because it is an ObservableBoolean, not a LiveData.
                if (exploreViewModel != null) {
                    // read exploreViewModel.isBackIconVisible()
                    isBackIconVisible = exploreViewModel.isBackIconVisible();
                }

                updateRegistration(3, isBackIconVisible);


                if (isBackIconVisible != null) {
                    // read isBackIconVisible.get()
                    isBackIconVisibleGet = isBackIconVisible.get();
                }
                if ((dirtyFlags & 200L) != 0) {
                    // Example: get() returning true gives imageView VISIBLE and spacer GONE;
                    // false, including the case of a null ObservableBoolean, gives the reverse, so
                    // one of the two is always shown.
                    if (isBackIconVisibleGet) {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 256L;
                        dirtyFlags |= 1024L;
                    }
                }


                // read isBackIconVisible.get() ? View.GONE : View.VISIBLE
                spacerAndroidVisibilityIsBackIconVisibleViewVISIBLEViewGONE = ((isBackIconVisibleGet) ? (View.GONE) : (View.VISIBLE));
                // read isBackIconVisible.get() ? View.VISIBLE : View.GONE
                imageViewAndroidVisibilityIsBackIconVisibleViewGONEViewVISIBLE = ((isBackIconVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 128L) != 0) {

            // Attached once per full invalidate; the callback reads the back listener at click
            // time.
            this.layout.setOnClickListener(callback);
        }
        if ((dirtyFlags & 200L) != 0) {

            this.imageView.setVisibility(imageViewAndroidVisibilityIsBackIconVisibleViewGONEViewVISIBLE);
            this.spacer.setVisibility(spacerAndroidVisibilityIsBackIconVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 211L) != 0) {

            // Passes the element click listener field as it stands, so a listener change (bit 16)
            // re-runs this call with the current list and selection.
            CatalogRecyclerBindings.setAdapterToCatalogElementItems(this.recyclerView, catalogElementListValue, selectedValue, catalogElementClickListener);
        }
        if ((dirtyFlags & 196L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View arg_0) {
        HomeScreenListener.BackClickListener catalogElementListBackClickListener = this.catalogElementListBackClickListener;
        boolean javaLangObjectNull;

        javaLangObjectNull = (catalogElementListBackClickListener) != (null);
        // Without a back listener the click is ignored.
        if (javaLangObjectNull) {




            catalogElementListBackClickListener.onBackClick();
        }
    }
}
