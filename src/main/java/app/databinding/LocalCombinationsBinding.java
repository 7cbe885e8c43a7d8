/*
 * Binds the local combinations screen to a LocalCombinationsVM and four listener variables.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model values whose
 * bits are set, and re-registers their observers under local ids 0 to 6. It then pushes the
 * results into the views and the two included layouts. Clicks on six views come back through
 * ClickHandler to _internalCallbackOnClick, which forwards them to whichever listener is set. Each
 * setter, change callback and mask test must agree on the same bit values.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import cart.combination.CombinationViews;
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsVM;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.localcombination.CombinationProduct;
import app.wishlist.ui.WishlistViews;
import app.feedback.FeedbackViewBinder;
import ui.callbacks.StoreActionListener;

import java.util.ArrayList;

public class LocalCombinationsBinding extends CombinationsBinding implements ClickHandler.ClickCallback {

    /**
     * Describes 23 binding slots, with the two included layouts in slots 14 and 15 under the view
     * in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that has no binding expression to its slot, 16 to 22, so
     * mapBindings can place it in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener addToBagListener;
    private final VisibleLayoutBinding noResultFound;
    private final DiscontinuedProductBinding discontinuedProduct;
    private final ProgressBar progressBar;
    private final View.OnClickListener wishlistListener;
    private final View.OnClickListener backListener;
    private final View.OnClickListener editListener;
    private final View.OnClickListener editStoreTextListener;
    /**
     * Pending-change bits: 1 to 64 are the seven observed view-model values in local id order, 128
     * to 1024 the four listener variables, 2048 the view model and 4096 a full invalidate.
     * executeBindings also sets higher bits on its local copy to record which branch a value took.
     */
    private long mDirtyFlags;
    private final View.OnClickListener editStoreListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[]{"view_no_result_found", "view_discontinued_product"}, new int[]{14, 15}, new int[]{R.layout.view_no_result_found, R.layout.view_discontinued_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.rl_total_price, 18);
        sViewsWithIds.put(R.id.tv_total, 19);
        sViewsWithIds.put(R.id.tv_currency_symbol, 20);
        sViewsWithIds.put(R.id.tv_price_decimal, 21);
        sViewsWithIds.put(R.id.divider, 22);
    }

    /**
     * Maps the inflated hierarchy into a 23-slot array, then hands it to the private constructor.
     */
    public LocalCombinationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private LocalCombinationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids and matches the cases in onFieldChange. Each
        // cast must match the slot layout set up in the static block.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[5], (View) bindings[22], (ImageView) bindings[2], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[1], (RelativeLayout) bindings[16], (RelativeLayout) bindings[18], (RecyclerView) bindings[9], (NestedScrollView) bindings[3], (TextView) bindings[6], (TextView) bindings[20], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[21], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[19]);
        // All bits are set here until invalidateAll below replaces them with the full-invalidate
        // bit alone.
        this.mDirtyFlags = -1;
        this.contentLayout.setTag(null);
        this.backButton.setTag(null);
        this.addToBagButton.setTag(null);
        this.addToWishlistButton.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noResultFound = (VisibleLayoutBinding) bindings[14];
        // Links the included binding to this one as its container.
        setContainedBinding(this.noResultFound);
        this.discontinuedProduct = (DiscontinuedProductBinding) bindings[15];
        setContainedBinding(this.discontinuedProduct);
        this.progressBar = (ProgressBar) bindings[13];
        this.progressBar.setTag(null);
        this.combinationsList.setTag(null);
        this.scrollView.setTag(null);
        this.chooseStoreText.setTag(null);
        this.storeTitleText.setTag(null);
        this.totalPriceText.setTag(null);
        this.headerText.setTag(null);
        this.storeNameText.setTag(null);
        setRootTag(root);
        // Each ClickHandler carries a source id that _internalCallbackOnClick switches on. Ids 1
        // to 6 must match the cases there.
        this.addToBagListener = new ClickHandler(this, 5);
        this.editStoreListener = new ClickHandler(this, 4);
        this.wishlistListener = new ClickHandler(this, 6);
        this.backListener = new ClickHandler(this, 1);
        this.editListener = new ClickHandler(this, 2);
        this.editStoreTextListener = new ClickHandler(this, 3);
        // Forces a first full bind once every field above is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the same lock the setters use. Only when none
        // are set are the two included bindings asked.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.noResultFound.hasPendingBindings() || this.discontinuedProduct.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any partial bits are replaced by the full-invalidate
            // bit. Each test of the incoming bits in executeBindings includes that bit.
            this.mDirtyFlags = 4096;
        }
        this.noResultFound.invalidateAll();
        this.discontinuedProduct.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Each case must cast to the type registered under that id.
        switch (localFieldId) {
            case 0:
                return onChangeShowProgressBar((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeShowDiscontinuedProductView((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTotalPrice((MutableLiveData) object, fieldId);
            case 3:
                return onChangeShowNoResultFoundView((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeStoreName((MutableLiveData) object, fieldId);
            case 5:
                return onChangeCombinationList((MutableLiveData) object, fieldId);
            case 6:
                return onChangeNoOnlineSellableSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShowProgressBar(ObservableBoolean observableBoolean, int fieldId) {
        // Only a change reported with field id 0 marks the bit and returns true; any other id is
        // ignored. The six handlers below follow the same pattern with bits 2 to 64.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeShowDiscontinuedProductView(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTotalPrice(MutableLiveData<Float> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeShowNoResultFoundView(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeStoreName(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeCombinationList(MutableLiveData<ArrayList<CombinationProduct>> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeNoOnlineSellableSelected(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included layouts get the same owner, so their values are observed for the same lifecycle
        // as this binding.
        this.noResultFound.setLifecycleOwner(lifecycleOwner);
        this.discontinuedProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Takes a snapshot of the bits and clears them under the lock. Changes that arrive
            // while binding then set fresh bits for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StoreActionListener.CheckedChangeListener itemClickListener = this.itemClickListener;
        // The view model and item listener are read once into locals, so the whole pass uses one
        // consistent pair.
        LocalCombinationsVM viewModel = this.viewModel;
        int progressBarVisibility;
        ArrayList<CombinationProduct> combinationItems;
        boolean showNoResult;
        boolean wishlistEnabled;
        String storeName;
        boolean noResultHidden;
        int storeTitleColor;
        int storeNameVisibility;
        boolean priceIsZero;
        CombinationProduct firstCombination;
        String storeTitle;
        int containerVisibility;
        float totalPrice;
        float wishlistAlpha;
        ObservableBoolean showDiscontinuedObservable;
        String chooseStoreLabel;
        int chooseStoreColor;
        boolean showDiscontinued;
        // 6783 covers every view-model bit (1 to 64) plus item listener 512, view model 2048 and
        // full invalidate 4096. When none of these is set, all locals take the defaults in the
        // else branch.
        if ((6783 & j) != 0) {
            // Progress state is recomputed when its observable changed, the view model was
            // replaced or everything was invalidated (1 + 2048 + 4096).
            long progressFlags = j & 6145;
            if (progressFlags != 0) {
                ObservableBoolean showProgressBarObservable;
                if (viewModel != null) {
                    showProgressBarObservable = viewModel.getShowProgressBar();
                } else {
                    showProgressBarObservable = null;
                }
                // Re-registering under id 0 on each pass moves the observer to the current view
                // model's observable, or drops it when the view model is null.
                updateRegistration(0, showProgressBarObservable);
                boolean showProgress;
                if (showProgressBarObservable != null) {
                    showProgress = showProgressBarObservable.get();
                } else {
                    showProgress = false;
                }
                if (progressFlags != 0) {
                    if (showProgress) {
                        j |= 67108864;
                        j |= 68719476736L;
                    } else {
                        j |= 33554432;
                        j |= 34359738368L;
                    }
                }
                // While loading, the bar is VISIBLE (0) and the content container INVISIBLE (4),
                // so the container keeps its space. Otherwise the bar is GONE (8) and the
                // container visible.
                progressBarVisibility = showProgress ? 0 : 8;
                containerVisibility = showProgress ? 4 : 0;
            } else {
                progressBarVisibility = 0;
                containerVisibility = 0;
            }
            // 6146 covers the discontinued-view observable (2) together with the view-model and
            // invalidate bits.
            if ((j & 6146) != 0) {
                if (viewModel != null) {
                    showDiscontinuedObservable = viewModel.getShowDiscontinuedProductView();
                } else {
                    showDiscontinuedObservable = null;
                }
                updateRegistration(1, showDiscontinuedObservable);
                showDiscontinued = showDiscontinuedObservable != null ? showDiscontinuedObservable.get() : false;
            } else {
                showDiscontinued = false;
                showDiscontinuedObservable = null;
            }
            // Price is recomputed for a price change (4) or a no-online-sellable change (64),
            // since both feed the add-to-bag state further down.
            long priceFlags = j & 6212;
            if (priceFlags != 0) {
                LiveData<Float> totalPriceData;
                if (viewModel != null) {
                    totalPriceData = viewModel.getTotalPrice();
                } else {
                    totalPriceData = null;
                }
                updateLiveDataRegistration(2, totalPriceData);
                // safeUnbox turns a missing value into 0, so a null view model or an unset price
                // counts as a zero total.
                totalPrice = ViewDataBinding.safeUnbox(totalPriceData != null ? totalPriceData.getValue() : null);
                priceIsZero = totalPrice == 0.0f;
                if (priceFlags != 0) {
                    if (priceIsZero) {
                        // 32768 marks a nonzero total, and only then is the no-online-sellable
                        // flag read further down.
                        j |= 65536;
                    } else {
                        j |= 32768;
                    }
                }
                if ((j & 6148) != 0) {
                    if (priceIsZero) {
                        j |= 1073741824;
                        j |= 1099511627776L;
                    } else {
                        j |= 536870912;
                        j |= 549755813888L;
                    }
                }
                if ((j & 6148) != 0) {
                    // For example, a total of 0.0 gives a disabled wishlist button at alpha 0.4,
                    // while 12.5 gives an enabled one at full alpha.
                    wishlistEnabled = !priceIsZero;
                    wishlistAlpha = priceIsZero ? 0.4f : 1.0f;
                } else {
                    wishlistAlpha = 0.0f;
                    wishlistEnabled = false;
                }
            } else {
                totalPrice = 0.0f;
                wishlistAlpha = 0.0f;
                priceIsZero = false;
                wishlistEnabled = false;
            }
            // 6154 joins the no-result bit 8 with the discontinued bit 2, because content
            // visibility depends on both.
            long noResultFlags = j & 6154;
            if (noResultFlags != 0) {
                ObservableBoolean showNoResultObservable;
                if (viewModel != null) {
                    showNoResultObservable = viewModel.getShowNoResultFoundView();
                } else {
                    showNoResultObservable = null;
                }
                updateRegistration(3, showNoResultObservable);
                if (showNoResultObservable != null) {
                    showNoResult = showNoResultObservable.get();
                } else {
                    showNoResult = false;
                }
                noResultHidden = !showNoResult;
                if (noResultFlags != 0) {
                    if (noResultHidden) {
                        // 16777216 marks a hidden no-result view, the only case in which the
                        // discontinued flag is consulted again below.
                        j |= 16777216;
                    } else {
                        j |= 8388608;
                    }
                }
            } else {
                showNoResult = false;
                noResultHidden = false;
            }
            // 6160 covers store-name changes (16).
            long storeFlags = j & 6160;
            if (storeFlags != 0) {
                LiveData<String> storeNameData;
                if (viewModel != null) {
                    storeNameData = viewModel.getMStoreName();
                } else {
                    storeNameData = null;
                }
                updateLiveDataRegistration(4, storeNameData);
                if (storeNameData != null) {
                    storeName = storeNameData.getValue();
                } else {
                    storeName = null;
                }
                // TextUtils.isEmpty treats both null and an empty string as no store selected, so
                // a null view model lands here too.
                boolean noStoreSelected = TextUtils.isEmpty(storeName);
                if (storeFlags != 0) {
                    if (noStoreSelected) {
                        j |= 16384;
                        j |= 262144;
                        j |= 4194304;
                        j |= 268435456;
                    } else {
                        j |= 8192;
                        j |= 131072;
                        j |= 2097152;
                        j |= 134217728;
                    }
                }
                // With no store, the choose-store text and the title use text_color_000000 and the
                // choose_a_store and shopping_for_items_in_store strings. With a store, they use
                // color_484848 and the edit and store_combination strings.
                if (noStoreSelected) {
                    chooseStoreColor = ViewDataBinding.getColorFromResource(this.chooseStoreText, R.color.text_color_000000);
                } else {
                    chooseStoreColor = ViewDataBinding.getColorFromResource(this.chooseStoreText, R.color.color_484848);
                }
                if (noStoreSelected) {
                    storeTitle = this.storeTitleText.getResources().getString(R.string.shopping_for_items_in_store);
                } else {
                    storeTitle = this.storeTitleText.getResources().getString(R.string.store_combination);
                }
                boolean hasStore = !noStoreSelected;
                if (noStoreSelected) {
                    storeTitleColor = ViewDataBinding.getColorFromResource(this.storeTitleText, R.color.text_color_000000);
                } else {
                    storeTitleColor = ViewDataBinding.getColorFromResource(this.storeTitleText, R.color.color_484848);
                }
                if (noStoreSelected) {
                    chooseStoreLabel = this.chooseStoreText.getResources().getString(R.string.choose_a_store);
                } else {
                    chooseStoreLabel = this.chooseStoreText.getResources().getString(R.string.edit);
                }
                if ((j & 6160) != 0) {
                    if (hasStore) {
                        j |= 1048576;
                    } else {
                        j |= 524288;
                    }
                }
                // The store name is GONE (8) when empty and visible otherwise.
                storeNameVisibility = hasStore ? 0 : 8;
            } else {
                storeTitle = null;
                chooseStoreLabel = null;
                storeName = null;
                storeTitleColor = 0;
                storeNameVisibility = 0;
                chooseStoreColor = 0;
            }
            // 6688 combines the list bit 32 with the item-listener bit 512, since the list adapter
            // needs both.
            if ((j & 6688) != 0) {
                LiveData<ArrayList<CombinationProduct>> combinationListData;
                if (viewModel != null) {
                    combinationListData = viewModel.getCombinationList();
                } else {
                    combinationListData = null;
                }
                updateLiveDataRegistration(5, combinationListData);
                if (combinationListData != null) {
                    combinationItems = combinationListData.getValue();
                } else {
                    combinationItems = null;
                }
                // The first element is looked up only for a list or full change (6176), not when
                // only the item listener changed. getFromList yields null for an empty list.
                if ((j & 6176) != 0 && combinationItems != null) {
                    firstCombination = (CombinationProduct) ViewDataBinding.getFromList(combinationItems, 0);
                } else {
                    firstCombination = null;
                }
            } else {
                combinationItems = null;
                firstCombination = null;
            }
        } else {
            // With no relevant bit set, every value falls back to a default. Each apply step below
            // is guarded by a mask that is also unset, so these defaults never reach the views.
            showNoResult = false;
            wishlistEnabled = false;
            priceIsZero = false;
            chooseStoreColor = 0;
            containerVisibility = 0;
            progressBarVisibility = 0;
            noResultHidden = false;
            showDiscontinued = false;
            storeNameVisibility = 0;
            storeTitleColor = 0;
            wishlistAlpha = 0.0f;
            totalPrice = 0.0f;
            combinationItems = null;
            firstCombination = null;
            chooseStoreLabel = null;
            showDiscontinuedObservable = null;
            storeTitle = null;
            storeName = null;
        }
        boolean showContent;
        if ((j & 16777216) != 0) {
            // Falls back to the observable captured above when the view model is null. When only
            // the no-result bit changed, that earlier block was skipped, so the observable is
            // fetched and registered under id 1 here.
            ObservableBoolean discontinuedObservable = viewModel != null ? viewModel.getShowDiscontinuedProductView() : showDiscontinuedObservable;
            updateRegistration(1, discontinuedObservable);
            if (discontinuedObservable != null) {
                showDiscontinued = discontinuedObservable.get();
            }
            // Content may show only while the discontinued view is not shown.
            showContent = !showDiscontinued;
        } else {
            showContent = false;
        }
        boolean addToBagDisabled;
        // Read only for a nonzero total; a zero total already forces the button off below.
        if ((j & 32768) != 0) {
            ObservableBoolean noOnlineSellableObservable = viewModel != null ? viewModel.getNoOnlineSellableSelected() : null;
            updateRegistration(6, noOnlineSellableObservable);
            if (noOnlineSellableObservable != null) {
                addToBagDisabled = noOnlineSellableObservable.get();
            } else {
                addToBagDisabled = false;
            }
        } else {
            addToBagDisabled = false;
        }
        long addToBagFlags = j & 6212;
        boolean addToBagEnabled;
        float addToBagAlpha;
        if (addToBagFlags != 0) {
            // a zero total disables adding to the bag as well
            if (priceIsZero) {
                addToBagDisabled = true;
            }
            if (addToBagFlags != 0) {
                if (addToBagDisabled) {
                    j |= 4294967296L;
                    j |= 17179869184L;
                } else {
                    j |= 2147483648L;
                    j |= 8589934592L;
                }
            }
            // Example: a total of 12.5 with the no-online-sellable flag clear gives an enabled
            // button at alpha 1.0. The same total with that flag set gives a disabled button at
            // 0.4.
            addToBagEnabled = !addToBagDisabled;
            addToBagAlpha = addToBagDisabled ? 0.4f : 1.0f;
        } else {
            addToBagAlpha = 0.0f;
            addToBagEnabled = false;
        }
        long contentFlags = j & 6154;
        int contentVisibility;
        if (contentFlags != 0) {
            // content is shown only when neither the no-result view nor the discontinued view is shown
            if (!noResultHidden) {
                showContent = false;
            }
            if (contentFlags != 0) {
                if (showContent) {
                    j |= 274877906944L;
                } else {
                    j |= 137438953472L;
                }
            }
            // VISIBLE (0) when content may show, otherwise GONE (8). The same value drives the
            // content layout, the scroll view and the header.
            contentVisibility = showContent ? 0 : 8;
        } else {
            contentVisibility = 0;
        }
        if ((j & 6154) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
            this.scrollView.setVisibility(contentVisibility);
            this.headerText.setVisibility(contentVisibility);
        }
        // Click listeners are attached only on a full invalidate, since the handler objects never
        // change. The store name is underlined at the same time.
        if ((j & 4096) != 0) {
            this.backButton.setOnClickListener(this.backListener);
            this.chooseStoreText.setOnClickListener(this.editListener);
            this.storeTitleText.setOnClickListener(this.editStoreTextListener);
            this.storeNameText.setOnClickListener(this.editStoreListener);
            ProductDetailBindingAdapterKt.setUnderlineText(this.storeNameText, true);
        }
        if ((j & 6212) != 0) {
            // View alpha exists only from API 11, so older platforms skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.addToBagButton.setAlpha(addToBagAlpha);
            }
            // Sets the listener and makes the button clickable only when the computed enabled flag
            // is true.
            ViewBindingAdapter.setOnClick(this.addToBagButton, this.addToBagListener, addToBagEnabled);
        }
        if ((j & 6148) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.addToWishlistButton.setAlpha(wishlistAlpha);
            }
            ViewBindingAdapter.setOnClick(this.addToWishlistButton, this.wishlistListener, wishlistEnabled);
            // Price text, currency symbol and decimal part are filled together from the same
            // total.
            WishlistViews.setTotalPrice(this.totalPriceText, totalPrice, this.currencySymbolText, this.priceDecimalText);
        }
        if ((j & 6145) != 0) {
            this.contentContainer.setVisibility(containerVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((j & 6152) != 0) {
            // The no-result view follows its own flag directly, whatever the discontinued state.
            this.noResultFound.setIsVisible(showNoResult);
        }
        if ((j & 6176) != 0) {
            // The discontinued view gets the first combination, or null when the list is empty or
            // missing.
            this.discontinuedProduct.setCombinationProduct(firstCombination);
        }
        if ((j & 6146) != 0) {
            this.discontinuedProduct.setIsVisible(showDiscontinued);
        }
        if ((j & 6688) != 0) {
            // The list adapter is set again with the current items and item listener whenever
            // either changes.
            CombinationViews.setAdapterToCombinationItems(this.combinationsList, combinationItems, itemClickListener);
        }
        if ((j & 6160) != 0) {
            TextViewBindingAdapter.setText(this.chooseStoreText, chooseStoreLabel);
            this.chooseStoreText.setTextColor(chooseStoreColor);
            TextViewBindingAdapter.setText(this.storeTitleText, storeTitle);
            this.storeTitleText.setTextColor(storeTitleColor);
            this.storeNameText.setVisibility(storeNameVisibility);
            FeedbackViewBinder.setStoreName(this.storeNameText, storeName);
        }
        // Included layouts run their own pending bindings after this binding has pushed new values
        // into them.
        ViewDataBinding.executeBindingsOn(this.noResultFound);
        ViewDataBinding.executeBindingsOn(this.discontinuedProduct);
    }

    @Override
    public void setLocalCombinationsToolbarClickListener(StoreActionListener.BackListener itemClickListener) {
        // The toolbar listener is read only at click time, so its bit 128 is in no mask in
        // executeBindings; the requested rebind updates no view for it.
        this.toolbarListener = itemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known variable id routes to its typed setter. An unknown id returns false, so the
        // caller knows the variable was not taken. A wrong type for a known id fails with a
        // ClassCastException.
        if (96 == variableId) {
            setLocalCombinationsToolbarClickListener((StoreActionListener.BackListener) variable);
        } else if (95 == variableId) {
            setLocalCombinationsClickListener((StoreActionListener) variable);
        } else if (38 == variableId) {
            setCombinationItemClickListener((StoreActionListener.CheckedChangeListener) variable);
        } else if (94 == variableId) {
            setLocalCombinationButtonClick((StoreActionListener.BagActionListener) variable);
        } else if (184 == variableId) {
            setViewModel((LocalCombinationsVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocalCombinationsClickListener(StoreActionListener itemClickListener) {
        // Read at click time by handlers 2 to 4, so its bit 256 triggers no view update.
        this.combinationsListener = itemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setCombinationItemClickListener(StoreActionListener.CheckedChangeListener itemClickListener) {
        // Bit 512 is part of the list mask, so setting this rebuilds the combinations adapter on
        // the next pass.
        this.itemClickListener = itemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLocalCombinationButtonClick(StoreActionListener.BagActionListener itemClickListener) {
        // Read at click time by handlers 5 and 6, so bit 1024 alone changes no view.
        this.localCombinationButtonListener = itemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    public void setViewModel(LocalCombinationsVM viewModel) {
        // Bit 2048 is in every view-model mask, so the next pass re-reads all values from the new
        // model and moves each observer to it. A null model resets the views to the values
        // computed for missing data.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean listenerNotNull = true;
        // Source ids come from the constructor's ClickHandlers: 1 is back, 2 to 4 are the
        // choose-store, store-title and store-name texts, 5 is add to bag and 6 is wishlist. A
        // null listener makes the click do nothing.
        switch (sourceId) {
            case 1: {
                StoreActionListener.BackListener toolbarListener = this.toolbarListener;
                if (toolbarListener == null) {
                    listenerNotNull = false;
                }
                if (listenerNotNull) {
                    toolbarListener.onBackClick();
                    return;
                }
                return;
            }
            case 2: {
                // The choose-store text, store title and store name all lead to the same
                // store-change callback.
                StoreActionListener combinationsListener = this.combinationsListener;
                if (combinationsListener == null) {
                    listenerNotNull = false;
                }
                if (listenerNotNull) {
                    combinationsListener.onEditChangeStoreClick();
                    return;
                }
                return;
            }
            case 3: {
                StoreActionListener combinationsListener = this.combinationsListener;
                if (combinationsListener == null) {
                    listenerNotNull = false;
                }
                if (listenerNotNull) {
                    combinationsListener.onEditChangeStoreClick();
                    return;
                }
                return;
            }
            case 4: {
                StoreActionListener combinationsListener = this.combinationsListener;
                if (combinationsListener == null) {
                    listenerNotNull = false;
                }
                if (listenerNotNull) {
                    combinationsListener.onEditChangeStoreClick();
                    return;
                }
                return;
            }
            case 5: {
                // Add to bag and wishlist share one listener object and call different methods on
                // it.
                StoreActionListener.BagActionListener buttonListener = localCombinationButtonListener;
                if (buttonListener == null) {
                    listenerNotNull = false;
                }
                if (listenerNotNull) {
                    buttonListener.addToBagClick();
                    return;
                }
                return;
            }
            case 6: {
                StoreActionListener.BagActionListener buttonListener = localCombinationButtonListener;
                if (buttonListener == null) {
                    listenerNotNull = false;
                }
                if (listenerNotNull) {
                    buttonListener.addToWishlistClick();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
