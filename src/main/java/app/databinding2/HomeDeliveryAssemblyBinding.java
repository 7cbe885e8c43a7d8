/*
 * Binds the home delivery assembly screen to an assembly view model. It drives the lists of
 * products with and without assembly, the assembly price texts, a selected-count footer, a
 * minimum-charge note, a free-assembly label and the visibility of several sections. Nine
 * observables are registered under local ids 0 to 8; one of them is a response object read from
 * the delivery stock manager singleton. Each change maps to one dirty bit, setViewModel sets 0x400
 * and invalidateAll sets 0x1000. executeBindings derives values only for the groups whose mask
 * matches and writes only those views. Clicks on the stock layout and the retry button go back to
 * the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;

import com.garvatro.ui.fragments.assembly.AssemblyViewModel;
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse;
import com.selravik.checkout.phase2.model.Product;
import com.tortalio.api.managers.DeliveryStockManager;

import java.util.List;

public class HomeDeliveryAssemblyBinding extends AssemblyFragmentBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_layout, 12);
        sViewsWithIds.put(R.id.space_view, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.content_layout, 15);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // bit set of pending binding updates, one bit per observed value; 0x1000 requests a full rebind
    private long mDirtyFlags = -1L;

    public HomeDeliveryAssemblyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private HomeDeliveryAssemblyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local field ids and matches cases 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.Button) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Space) bindings[13]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.titleText.setTag(null);
        this.itemsList.setTag(null);
        this.contentLayout.setTag(null);
        this.retryButton.setTag(null);
        this.emptyIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.emptyText.setTag(null);
        this.stockList.setTag(null);
        this.stockLayout.setTag(null);
        this.footerText.setTag(null);
        this.footerHint.setTag(null);
        setRootTag(root);
        // Id 2 is installed on the retry button and id 1 on the stock layout in executeBindings;
        // both ids arrive in _internalCallbackOnClick.
        mCallback5 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes the full-rebind bit. The first pass therefore
            // computes every value, registers every observable and sets both click listeners.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // deliveryStockManager is stored without marking anything dirty, while viewModel sets
        // 0x400.
        if (BR.deliveryStockManager == variableId) {
            setDeliveryStockManager((com.tortalio.api.managers.DeliveryStockManager) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.fragments.assembly.AssemblyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Each local id here is the one passed to updateRegistration or updateLiveDataRegistration
        // in executeBindings. The cast type must match what was registered under that id.
        switch (localFieldId) {
            case 0:
                return onChangeAssemblyList((androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.checkout.phase2.model.Product>>) object, fieldId);
            case 1:
                return onChangeAssemblyPrice((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2:
                return onChangeDeliveryTBarShown((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTotalPriceText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeProductListShown((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeDeliveryHomeData((com.selravik.checkout.phase2.model.HDAndAssemblyResponse) object, fieldId);
            case 6:
                return onChangeHomeDeliveryResponse((com.selravik.checkout.phase2.model.HDAndAssemblyResponse) object, fieldId);
            case 7:
                return onChangeSelectedAssemblyCount((androidx.databinding.ObservableInt) object, fieldId);
            case 8:
                return onChangeNonAssemblyList((androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.checkout.phase2.model.Product>>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x40 makes the next pass re-read the response from the stock manager and refresh the
     * free-assembly label.
     */
    private boolean onChangeHomeDeliveryResponse(com.selravik.checkout.phase2.model.HDAndAssemblyResponse HomeDeliveryResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAssemblyList(androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.checkout.phase2.model.Product>> AssemblyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeliveryTBarShown(androidx.databinding.ObservableBoolean DeliveryTBarShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAssemblyPrice(androidx.lifecycle.MutableLiveData<java.lang.Float> AssemblyPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDeliveryHomeData(com.selravik.checkout.phase2.model.HDAndAssemblyResponse DeliveryHomeData, int fieldId) {
        // Apart from whole-object changes, only minAssemblyViewVisibility is tracked. It drives
        // just the emptyText bindings, through mask 0x1c20.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.minAssemblyViewVisibility) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProductListShown(androidx.databinding.ObservableBoolean ProductListShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedAssemblyCount(androidx.databinding.ObservableInt SelectedAssemblyCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalPriceText(androidx.lifecycle.MutableLiveData<java.lang.String> TotalPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNonAssemblyList(androidx.lifecycle.MutableLiveData<java.util.List<com.selravik.checkout.phase2.model.Product>> NonAssemblyList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and zeroed in one locked step, so a change that lands during the
            // writes below triggers another pass.
            mDirtyFlags = 0;
        }
        // fragment is the field that setViewModel fills.
        AssemblyViewModel viewModel = fragment;
        HDAndAssemblyResponse homeDeliveryAssemblyResponse = null;

        // 0x1040 is a full rebind or a change of the registered response. The view model bit is
        // not part of it, so a new view model alone leaves footerHint as it is.
        if ((dirtyFlags & 0x1040L) != 0) {
            DeliveryStockManager stockManager = DeliveryStockManager.Companion.getInstance();
            if (stockManager != null) {
                homeDeliveryAssemblyResponse = stockManager.getHomeDeliveryAssemblyResponse();
            }
            // Registering a null response removes the listener from the previous one.
            updateRegistration(6, homeDeliveryAssemblyResponse);
        }

        float assemblyTotPrice = 0f;
        String totalAssemblyPriceText = null;
        List<Product> assemblyListValue = null;
        int selectedAssemblyCount = 0;
        int assemblyListSize = 0;
        int tBarVisibility = 0;
        boolean productListShown = false;
        int productListVisibility = 0;
        Double minimumAssemblyCharges = null;
        boolean serviceFeesEnabled = false;
        List<Product> nonAssemblyListValue = null;
        int stockLayoutVisibility = 0;

        // 0x1dbf is every tracked bit except 0x40, which is handled above. Each inner group checks
        // its own subset plus 0x400 and 0x1000, so a new view model recomputes every group.
        if ((dirtyFlags & 0x1dbfL) != 0) {
            // Count and list size are computed together because the footer uses both. Example: a
            // count change alone sets 0x80 and matches 0x1481, so footerText is redrawn with the
            // new count and the current size. itemsList (0x1401) is left alone.
            if ((dirtyFlags & 0x1481L) != 0) {
                LiveData<List<Product>> assemblyList = null;
                ObservableInt selectedCount = null;
                if (viewModel != null) {
                    assemblyList = viewModel.getAssemblyList();
                    selectedCount = viewModel.getMSelectedAssemblyCount();
                }
                // Registering after each lookup keeps the listeners on whatever objects the
                // current view model returns. LiveData is only observed once a lifecycle owner is
                // set on the binding.
                updateLiveDataRegistration(0, assemblyList);
                updateRegistration(7, selectedCount);
                if (assemblyList != null) {
                    assemblyListValue = assemblyList.getValue();
                }
                // A missing counter or list counts as 0, so the footer receives 0 and 0.
                selectedAssemblyCount = selectedCount != null ? selectedCount.get() : 0;
                assemblyListSize = assemblyListValue != null ? assemblyListValue.size() : 0;
            }
            if ((dirtyFlags & 0x140aL) != 0) {
                LiveData<Float> assemblyPrice = null;
                LiveData<String> totalPriceText = null;
                if (viewModel != null) {
                    assemblyPrice = viewModel.getMAssemblyTotPrice();
                    totalPriceText = viewModel.getMTotalAssemblyPrice();
                }
                updateLiveDataRegistration(1, assemblyPrice);
                updateLiveDataRegistration(3, totalPriceText);
                Float assemblyPriceValue = assemblyPrice != null ? assemblyPrice.getValue() : null;
                if (totalPriceText != null) {
                    totalAssemblyPriceText = totalPriceText.getValue();
                }
                // safeUnbox turns a null price into 0f.
                assemblyTotPrice = ViewDataBinding.safeUnbox(assemblyPriceValue);
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                ObservableBoolean deliveryTBarShown = null;
                if (viewModel != null) {
                    deliveryTBarShown = viewModel.isDeliveryAndAssemblyTBarShown();
                }
                updateRegistration(2, deliveryTBarShown);
                boolean tBarShown = deliveryTBarShown != null ? deliveryTBarShown.get() : false;
                if ((dirtyFlags & 0x1404L) != 0) {
                    dirtyFlags |= tBarShown ? 0x10000L : 0x8000L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. The content layout is removed from the
                // layout whenever the bar flag is false or the view model has none.
                tBarVisibility = tBarShown ? 0 : 8;
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                ObservableBoolean productListShow = null;
                if (viewModel != null) {
                    productListShow = viewModel.getMIsProductListShow();
                }
                updateRegistration(4, productListShow);
                if (productListShow != null) {
                    productListShown = productListShow.get();
                }
                if ((dirtyFlags & 0x1410L) != 0) {
                    dirtyFlags |= productListShown ? 0x4000L : 0x2000L;
                }
                // The stock list uses the same visible/gone mapping; a null observable counts as
                // false and hides it.
                productListVisibility = productListShown ? 0 : 8;
            }
            // 0x1c20 includes 0x800, so a minAssemblyViewVisibility notification re-reads the
            // minimum charge and the fee flag.
            if ((dirtyFlags & 0x1c20L) != 0) {
                HDAndAssemblyResponse deliveryHomeData = null;
                if (viewModel != null) {
                    deliveryHomeData = viewModel.getMDeliveryHomeData();
                }
                updateRegistration(5, deliveryHomeData);
                Boolean serviceFeesEnabledValue = null;
                if (deliveryHomeData != null) {
                    serviceFeesEnabledValue = deliveryHomeData.isServiceFeesEnabled();
                    minimumAssemblyCharges = deliveryHomeData.getMinimumAssemblyCharges();
                }
                // A null home data or a null fee flag gives false, and minimumAssemblyCharges
                // stays null and is passed on as null.
                serviceFeesEnabled = ViewDataBinding.safeUnbox(serviceFeesEnabledValue);
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                LiveData<List<Product>> nonAssemblyList = null;
                if (viewModel != null) {
                    nonAssemblyList = viewModel.getNonAssemblyProductList();
                }
                updateLiveDataRegistration(8, nonAssemblyList);
                if (nonAssemblyList != null) {
                    nonAssemblyListValue = nonAssemblyList.getValue();
                }
                // The stock layout is shown only when the non-assembly list has at least one item;
                // a null list and an empty list both hide it.
                boolean hasNonAssemblyProducts = (nonAssemblyListValue != null ? nonAssemblyListValue.size() : 0) > 0;
                if ((dirtyFlags & 0x1500L) != 0) {
                    dirtyFlags |= hasNonAssemblyProducts ? 0x40000L : 0x20000L;
                }
                stockLayoutVisibility = hasNonAssemblyProducts ? 0 : 8;
            }
        }

        // The view writes start here. Each write mask is a subset of the mask that computed its
        // inputs, so a view is only written with values derived in this pass.
        if ((dirtyFlags & 0x140aL) != 0) {
            CheckoutViewBindings.setTotalAssemblyPriceView(this.titleText, assemblyTotPrice, totalAssemblyPriceText);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            CheckoutViewBindings.bindAssembly(this.itemsList, assemblyListValue);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            this.contentLayout.setVisibility(tBarVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The listeners never change, so they are set only on a full rebind.
            this.retryButton.setOnClickListener(mCallback5);
            this.stockLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            CheckoutViewBindings.setUpAndDwonArrow(this.emptyIcon, productListShown);
            this.stockList.setVisibility(productListVisibility);
        }
        // The title depends only on the fee flag, so a minAssemblyViewVisibility change (0x800)
        // alone does not redraw it.
        if ((dirtyFlags & 0x1420L) != 0) {
            CheckoutViewBindings.setDeliveryAssemblyTotalTitleText(this.mboundView2, serviceFeesEnabled);
        }
        if ((dirtyFlags & 0x1c20L) != 0) {
            // emptyText gets both its visibility and its text from the same minimum charge.
            CheckoutViewBindings.setMinAssemblyViewVisibility(this.emptyText, minimumAssemblyCharges);
            CheckoutViewBindings.setMinAssemblyText(this.emptyText, minimumAssemblyCharges, serviceFeesEnabled);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            // The same bindAssembly adapter fills both lists; this call passes the non-assembly
            // products.
            CheckoutViewBindings.bindAssembly(this.stockList, nonAssemblyListValue);
            this.stockLayout.setVisibility(stockLayoutVisibility);
        }
        if ((dirtyFlags & 0x1481L) != 0) {
            CheckoutViewBindings.setSelectedProductOutOfAllAssmblyProd(this.footerText, selectedAssemblyCount, assemblyListSize);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            // The response is null when the manager singleton is null.
            CheckoutViewBindings.showFreeAssemblyLabel(this.footerHint, homeDeliveryAssemblyResponse);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                boolean fragmentJavaLangObjectNull = false;
                // fragment is read at click time, so a click while no view model is set does
                // nothing.
                com.garvatro.ui.fragments.assembly.AssemblyViewModel fragment = this.fragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.arrowOnClicked();
                }
                break;
            }
            case 2: {
                boolean fragmentJavaLangObjectNull = false;
                com.garvatro.ui.fragments.assembly.AssemblyViewModel fragment = this.fragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * Only stores the field; no dirty bit is set and no rebind is requested.
     */
    public void setDeliveryStockManager(@Nullable com.tortalio.api.managers.DeliveryStockManager DeliveryStockManager) {
        this.deliveryStockManager = DeliveryStockManager;
    }

    public void setViewModel(@Nullable com.garvatro.ui.fragments.assembly.AssemblyViewModel ViewModel) {
        // Every derived group includes 0x400, so the next pass re-reads and re-registers all of
        // the new model's observables.
        this.fragment = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
