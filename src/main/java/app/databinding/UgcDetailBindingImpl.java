/*
 * Keeps a user-generated-content detail layout in step with a UGCDetailVM and a
 * ProductActionListener. The two setters and the three observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, reads
 * only the view-model values whose masks match, and pushes the image, user name, progress,
 * empty-hint and product-list state into the views. The constructor calls invalidateAll last so
 * that the first pass fills every view, and clicks on the top image travel through ClickHandler
 * back to _internalCallbackOnClick.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pagination.ProductActionListener;
import app.ugc.UgcImageBinder;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailVM;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.ugc.Media;

import java.util.List;
import callback.ClickHandler;

public class UgcDetailBindingImpl extends UgcDetailBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 7 to 9 of the bindings
     * array; slots 0 to 6 are tagged views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The single click listener, created once in the constructor and attached to topImage only on
     * a full invalidation.
     */
    private final View.OnClickListener mCallback5;
    /**
     * Views reached only through this class: the root layout (slot 0), the user name text (3), the
     * empty-products hint (4) and the loading spinner (6).
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.ProgressBar mboundView6;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20, and every
     * mask tested against the stored bits contains 0x20, so the first pass recomputes all views.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 7);
        sViewsWithIds.put(R.id.iv_instagram, 8);
        sViewsWithIds.put(R.id.view, 9);
    }

    public UgcDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 10 slots cover the indexes 0 to 9 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private UgcDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching onFieldChange cases 0, 1 and 2.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[9]
        );
        // The tags only served mapBindings in locating these views, so they are cleared once the
        // references are held.
        this.bottomImage.setTag(null);
        this.topImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);

        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // ClickHandler receives this binding as its ClickCallback together with source id 1, which
        // comes back to _internalCallbackOnClick as sourceId.
        mCallback5 = new ClickHandler(this, 1);
        // Runs last because the rebind it schedules uses the views and mCallback5 assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them: 0x20 alone already selects every
            // computation in executeBindings, including attaching mCallback5.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a field change that has not yet been applied, means
            // executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored.
        boolean variableSet = true;
        // 184 and 178 are the BR ids of the viewModel and ugcClickListener variables
        if (184 == variableId) {
            setViewModel((UGCDetailVM) variable);
        } else if (178 == variableId) {
            setUgcClickListener((ProductActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model into mUgcDetail. Bit 0x8 is part of every view-model mask (0x29, 0x2a,
     * 0x3d, 0x2d, 0x2c and 0x3c), so all derived views and the list adapter are recomputed on the
     * next pass.
     */
    public void setViewModel(UGCDetailVM ViewModel) {
        this.mUgcDetail = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public void setUgcClickListener(ProductActionListener UgcClickListener) {
        this.mUgcClickListener = UgcClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings: 0 for loading, 1 for imageData, 2 for
        // productList.
        switch (localFieldId) {
            case 0:
                return onChangeUgcDetailLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeUgcDetailImageData((androidx.lifecycle.MutableLiveData<com.selravik.shared.cart.model.ugc.Media>) object, fieldId);
            case 2:
                return onChangeUgcDetailProductList((androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.base.products.model.RetailItemCommunication>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUgcDetailLoading(androidx.databinding.ObservableBoolean UgcDetailLoading, int fieldId) {
        // Only a fieldId of 0 marks the bit; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 falls in masks 0x29, 0x3d and 0x2d, so a loading change updates the
                // spinner and the empty hint but leaves the recycler's visibility and adapter
                // alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUgcDetailImageData(androidx.lifecycle.MutableLiveData<com.selravik.shared.cart.model.ugc.Media> UgcDetailImageData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 is in mask 0x2a only, so an image change refreshes bottomImage and the
                // user name text and nothing else.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUgcDetailProductList(androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.base.products.model.RetailItemCommunication>> UgcDetailProductList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 falls in masks 0x3d, 0x2d, 0x2c and 0x3c, so the list visibility, the
                // empty hint and the adapter data are all recomputed.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another rebind instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at null, false or 0. With no view model, the pass therefore hides the
        // spinner and the list and shows the empty hint.
        androidx.databinding.ObservableBoolean ugcDetailLoading = null;
        java.lang.String ugcDetailImageDataGetMediaUrl = null;
        List<RetailItemCommunication> ugcDetailProductListGetValue = null;
        ProductActionListener ugcClickListener = this.mUgcClickListener;
        java.lang.String ugcDetailImageDataGetUserName = null;
        androidx.lifecycle.MutableLiveData<List<RetailItemCommunication>> ugcDetailProductList = null;
        boolean ugcDetailProductListGetValueIntGreaterThan0 = false;
        int ugcDetailLoadingGetViewVISIBLEViewGONE1 = 0;
        UGCDetailVM ugcDetail = this.mUgcDetail;
        int int0UgcDetailProductListGetValueSize = 0;
        boolean ugcDetailProductListGetValueIntEquals0 = false;
        LiveData<Media> ugcDetailImageData = null;
        Media ugcDetailImageDataGetValue = null;
        boolean ugcDetailLoadingGet = false;
        int ugcDetailProductListGetValueIntGreaterThan0ViewVISIBLEViewGONE = 0;
        int emptyProductsViewVisibility = 0;

        // Skips every read when none of the six stored bits is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                if (ugcDetail != null) {
                    // read ugcDetail.loading
                    ugcDetailLoading = ugcDetail.isLoading();
                }
                // Registers the current observable as local field 0, so its later changes come
                // back through onFieldChange case 0.
                updateRegistration(0, ugcDetailLoading);


                if (ugcDetailLoading != null) {
                    // read ugcDetail.loading.get()
                    ugcDetailLoadingGet = ugcDetailLoading.get();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (ugcDetailLoadingGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read ugcDetail.loading.get() ? View.VISIBLE : View.GONE
                ugcDetailLoadingGetViewVISIBLEViewGONE1 = ((ugcDetailLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (ugcDetail != null) {
                    // read ugcDetail.imageData
                    ugcDetailImageData = ugcDetail.getImageData();
                }
                // Observes imageData as local field 1; a null LiveData or a null value leaves the
                // url and the user name null, and those nulls are written to the views.
                updateLiveDataRegistration(1, ugcDetailImageData);


                if (ugcDetailImageData != null) {
                    // read ugcDetail.imageData.getValue()
                    ugcDetailImageDataGetValue = ugcDetailImageData.getValue();
                }


                if (ugcDetailImageDataGetValue != null) {
                    // read ugcDetail.imageData.getValue().getMediaUrl()
                    ugcDetailImageDataGetMediaUrl = ugcDetailImageDataGetValue.getMediaUrl();
                    // read ugcDetail.imageData.getValue().getUserName()
                    ugcDetailImageDataGetUserName = ugcDetailImageDataGetValue.getUserName();
                }
            }
            // Also entered for bit 0x10 alone, because setProductList at the end needs the
            // LiveData itself even when only the listener changed.
            if ((dirtyFlags & 0x3dL) != 0) {

                if (ugcDetail != null) {
                    // read ugcDetail.productList
                    ugcDetailProductList = ugcDetail.getProductList();
                }
                updateLiveDataRegistration(2, ugcDetailProductList);


                // Mask 0x2d adds loading but drops the listener bit: the list value and its size
                // feed only the visibilities, which the listener does not affect.
                if ((dirtyFlags & 0x2dL) != 0) {
                    if (ugcDetailProductList != null) {
                        // read ugcDetail.productList.getValue()
                        ugcDetailProductListGetValue = ugcDetailProductList.getValue();
                    }
                    // A null LiveData or a null value leaves the size at 0, so the list counts as
                    // empty.
                    if (ugcDetailProductListGetValue != null) {
                        // read ugcDetail.productList.getValue().size()
                        int0UgcDetailProductListGetValueSize = ugcDetailProductListGetValue.size();
                    }


                    // read ugcDetail.productList.getValue().size() == 0
                    ugcDetailProductListGetValueIntEquals0 = (int0UgcDetailProductListGetValueSize) == (0);


                    if ((dirtyFlags & 0x2dL) != 0) {
                        // Bit 0x80 records an empty list, and the block after this section tests
                        // it to decide whether to read the loading state for the empty hint.
                        if (ugcDetailProductListGetValueIntEquals0) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    // Mask 0x2c leaves out loading, so the recycler's visibility depends on size
                    // alone: 3 items give VISIBLE and 0 items give GONE.
                    if ((dirtyFlags & 0x2cL) != 0) {

                        // read ugcDetail.productList.getValue().size() > 0
                        ugcDetailProductListGetValueIntGreaterThan0 = (int0UgcDetailProductListGetValueSize) > (0);


                        if ((dirtyFlags & 0x2cL) != 0) {
                            if (ugcDetailProductListGetValueIntGreaterThan0) {
                                dirtyFlags |= 0x200L;
                            } else {
                                dirtyFlags |= 0x100L;
                            }
                        }


                        // read ugcDetail.productList.getValue().size() > 0 ? View.VISIBLE : View.GONE
                        ugcDetailProductListGetValueIntGreaterThan0ViewVISIBLEViewGONE = ((ugcDetailProductListGetValueIntGreaterThan0) ? (View.VISIBLE) : (View.GONE));
                    }
                }
            }
        }
        boolean rootBooleanTrue0 = false;
        // Runs only when the list was found empty. Loading is read again here because this path
        // can be reached without the 0x29 block: with bit 0x4 alone, mask 0x2d matches but mask
        // 0x29 does not.
        if ((dirtyFlags & 0x80L) != 0) {


            if (ugcDetail != null) {
                // read ugcDetail.loading
                ugcDetailLoading = ugcDetail.isLoading();
            }
            updateRegistration(0, ugcDetailLoading);


            if (ugcDetailLoading != null) {
                // read ugcDetail.loading.get()
                ugcDetailLoadingGet = ugcDetailLoading.get();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (ugcDetailLoadingGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // read !ugcDetail.loading.get()
            rootBooleanTrue0 = !ugcDetailLoadingGet;
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // the empty hint is shown only for an empty list while not loading
            if (!ugcDetailProductListGetValueIntEquals0) {
                rootBooleanTrue0 = false;
            }
            if ((dirtyFlags & 0x2dL) != 0) {
                if (rootBooleanTrue0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Example: bit 0x4 alone with an empty list and loading false gives rootBooleanTrue0
            // true and mboundView4 VISIBLE; the same list with loading true gives GONE.
            emptyProductsViewVisibility = ((rootBooleanTrue0) ? (View.VISIBLE) : (View.GONE));
        }
        // Both image-derived values are written together, and UgcImageBinder receives the url even
        // when it is null.
        if ((dirtyFlags & 0x2aL) != 0) {

            UgcImageBinder.setUGCImage(this.bottomImage, ugcDetailImageDataGetMediaUrl);
            TextViewBindingAdapter.setText(this.mboundView3, ugcDetailImageDataGetUserName);
        }
        // Attached only on a full invalidation: the click reads mUgcClickListener at click time,
        // so a later listener change needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.topImage.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            this.mboundView4.setVisibility(emptyProductsViewVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView6.setVisibility(ugcDetailLoadingGetViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.recyclerView.setVisibility(ugcDetailProductListGetValueIntGreaterThan0ViewVISIBLEViewGONE);
        }
        // Mask 0x3c includes the listener bit, so setProductList gets the current LiveData and
        // listener whenever either one changes; the LiveData object is passed, not its value.
        if ((dirtyFlags & 0x3cL) != 0) {

            UgcImageBinder.setProductList(this.recyclerView, ugcDetailProductList, ugcClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Reads the listener at click time, and the click is dropped when none is set. sourceId is
        // not checked because mCallback5 is the only callback created.
        ProductActionListener ugcClickListener = this.mUgcClickListener;

        if (ugcClickListener != null) {
            // listener callback
            ugcClickListener.onCrossBtnClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): ugcDetail.loading
        flag 1 (0x2L): ugcDetail.imageData
        flag 2 (0x4L): ugcDetail.productList
        flag 3 (0x8L): ugcDetail
        flag 4 (0x10L): ugcClickListener
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
