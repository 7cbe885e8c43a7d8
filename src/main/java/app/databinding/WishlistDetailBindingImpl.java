/*
 * Binds a wishlist detail screen to its view model and a click listener. Six observed sources each
 * own one dirty bit from 0x1 to 0x20: a loading ObservableBoolean and five LiveData values. The
 * listener and model setters own 0x40 and 0x80, and invalidateAll sets 0x100. Observer callbacks
 * and setters only set bits and request a rebind. executeBindings then snapshots the bits,
 * recomputes just the values whose masks match, moves observers onto the current model's sources
 * and writes visibility, text, colour and prices to the views. Five click handlers route through
 * one callback, which reads the listener or model at click time.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.feedback.FeedbackViewBinder;
import app.wishlist.ui.WishlistViews;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailVM;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WishlistDetailBindingImpl extends WishlistDetailBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are found by id and fill slots 17 to 24 of the 25-slot array;
        // mapBindings fills slots 0 to 16 without this table.
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.swipe_refresh, 17);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.top_View, 18);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.ll_collected_price, 19);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.tv_currency_symbol_collected, 20);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.tv_price_decimal_collected, 21);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.tv_total, 22);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.tv_currency_symbol, 23);
        sViewsWithIds.put(com.selravik.ksa.tortalio.R.id.tv_price_decimal, 24);
    }
    // views
    @NonNull
    private final android.view.View mboundView6;

    // OnClickListener
    private final android.view.View.OnClickListener mEditStoreListener;
    // OnClickListener
    private final android.view.View.OnClickListener mChangeStoreListener;
    // OnClickListener
    private final android.view.View.OnClickListener mStoreClickListener;
    // OnClickListener
    private final android.view.View.OnClickListener mShowHideCollectedListener;
    // OnClickListener
    private final android.view.View.OnClickListener mSeePopularListener;
    /**
     * Bits: 0x1 loading, 0x2 collected visible, 0x4 total price, 0x8 store name, 0x10 collected
     * total, 0x20 item count, 0x40 click listener, 0x80 view model, 0x100 full invalidation.
     * Starting at -1 keeps every bit set until the constructor's invalidateAll replaces the value
     * with 0x100.
     */
    private long mDirtyFlags = -1L;

    public WishlistDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private WishlistDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observed fields. It must cover registration ids 0 to 5, which
        // executeBindings uses and onFieldChange dispatches on.
        super(bindingComponent, root, 6
                , (android.widget.Button) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[19]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.ProgressBar) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[22]
        );
        // Clears the tags that marked these views for mapBindings.
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.imageView.setTag(null);
        this.headerLayout.setTag(null);
        // Slot 2 is not passed to the superclass. This binding keeps it privately and only ever
        // sets its visibility.
        this.mboundView6 = (android.view.View) bindings[2];
        this.mboundView6.setTag(null);
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        this.relatedList.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.stockText.setTag(null);
        this.priceLabelText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        mEditStoreListener = new ClickHandler(this, 1);
        mChangeStoreListener = new ClickHandler(this, 2);
        mStoreClickListener = new ClickHandler(this, 3);
        mShowHideCollectedListener = new ClickHandler(this, 4);
        mSeePopularListener = new ClickHandler(this, 5);
        // Sets 0x100 so the first pass runs every block, including listener attachment and the
        // underline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 (256) is part of every recompute mask (0x1bf, 0x181, 0x182 and the
                // others), so a full invalidation recomputes all values and rewrites all views.
                mDirtyFlags = 256L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 195 sets the click listener and 184 sets the view model; any other id returns false and
        // changes nothing.
        if (195 == variableId) {
            setWishlistDetailClickListener((app.listeners.WishlistActionListener.StoreExploreListener) variable);
        }
        else if (184 == variableId) {
            setViewModel((WishlistDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWishlistDetailClickListener(@Nullable app.listeners.WishlistActionListener.StoreExploreListener WishlistDetailClickListener) {
        this.mWishlistDetailClickListener = WishlistDetailClickListener;
        synchronized(this) {
            // 0x40 lies outside every recompute mask. The click callbacks read the listener field
            // only when a click happens, so a new listener needs no view updates.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailVM ViewModel) {
        this.mWishlistDetailVM = ViewModel;
        synchronized(this) {
            // 0x80 is in every recompute mask. A new model, or null, recomputes every value and
            // moves each observer registration onto that model's sources.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and each id maps to one dirty bit. A true result tells the base class
        // the binding needs another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCollectedVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTotalPrice((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeStoreName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTotalCollectedPrice((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 5 :
                return onChangeNoOfItems((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        // Only fieldId 0, meaning the whole value changed, is handled. Other ids return false and
        // set no bit; the five methods below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollectedVisible(androidx.lifecycle.LiveData<java.lang.Boolean> CollectedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalPrice(androidx.lifecycle.MutableLiveData<java.lang.Float> TotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreName(androidx.lifecycle.MutableLiveData<java.lang.String> StoreName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalCollectedPrice(androidx.lifecycle.MutableLiveData<java.lang.Float> TotalCollectedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoOfItems(androidx.lifecycle.MutableLiveData<java.lang.Integer> NoOfItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A change that arrives during this pass sets its
            // bit again for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every block in this pass works on the same model
        // even if setViewModel runs meanwhile.
        WishlistDetailVM viewModel = mWishlistDetailVM;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStoreName = null;
        int collectedLayoutVisibility;
        int editStoreTextColor;
        boolean hasItems;
        java.lang.String collectedItemsText;
        java.lang.String editStoreLabel;
        int emptyViewsVisibility;
        float totalPrice;
        boolean collectedVisible;
        int collectedListVisibility;
        int loadingVisibility;
        java.lang.String storeTitleLabel;
        int itemsVisibility;
        float totalCollectedPrice;
        int storeTitleTextColor;
        java.lang.String storeName;

        // 0x1bf joins the six value bits with 0x80 and 0x100. Only a listener-only change (0x40)
        // skips this block and leaves every value at its default.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.isLoading
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                }
                // Registering under id 0 on every pass moves the observer to whatever loading
                // object the current model returns.
                updateRegistration(0, viewModelLoading);
                boolean viewModelLoadingGet = false;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                // The high bits set here and in later blocks (0x200 and up) only record which
                // branch was taken. Of these, only 0x4000000 is read again, by the store-name
                // check after this block.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // read viewModel.isLoading ? View.VISIBLE : View.GONE
                loadingVisibility = viewModelLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                // These 0 defaults are never applied to a view: each write below checks the same
                // mask as the block that computed its value.
                loadingVisibility = 0;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                // read viewModel.isCollectedVisible
                LiveData<java.lang.Boolean> viewModelCollectedVisible = null;
                if (viewModel != null) {
                    viewModelCollectedVisible = viewModel.isCollectedVisible();
                }
                updateLiveDataRegistration(1, viewModelCollectedVisible);
                // safeUnbox turns a missing value into false, so an unset LiveData hides the
                // related list.
                collectedVisible = ViewDataBinding.safeUnbox(viewModelCollectedVisible != null ? viewModelCollectedVisible.getValue() : null);
                if((dirtyFlags & 0x182L) != 0) {
                    if(collectedVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                collectedListVisibility = collectedVisible ? View.VISIBLE : View.GONE;
            } else {
                collectedListVisibility = 0;
                collectedVisible = false;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                // read viewModel.getTotalPrice
                LiveData<java.lang.Float> viewModelTotalPrice = null;
                if (viewModel != null) {
                    viewModelTotalPrice = viewModel.getTotalPrice();
                }
                // Registration ids line up with onFieldChange: 2 total price, 3 store name, 4
                // collected total, 5 item count. A null or unset total unboxes to 0f, and the
                // collected total below does the same.
                updateLiveDataRegistration(2, viewModelTotalPrice);
                totalPrice = ViewDataBinding.safeUnbox(viewModelTotalPrice != null ? viewModelTotalPrice.getValue() : null);
            } else {
                totalPrice = 0f;
            }

            // The collected count is read straight from the model and is not observed. It
            // refreshes only on a model change or full invalidation (mask 0x180 = 0x80 | 0x100).
            if ((dirtyFlags & 0x180L) != 0) {
                // read viewModel.getNoOfCollectedItems
                int noOfCollectedItems = 0;
                if (viewModel != null) {
                    noOfCollectedItems = viewModel.getNoOfCollectedItems();
                }
                // Zero or a negative value hides the header. For example, 2 gives VISIBLE and a
                // subtitle formatted from the collected_item string with 2.
                boolean hasCollectedItems = noOfCollectedItems > 0;
                collectedItemsText = java.lang.String.format(subtitleText.getResources().getString(R.string.collected_item), java.lang.Integer.valueOf(noOfCollectedItems));
                if((dirtyFlags & 0x180L) != 0) {
                    if(hasCollectedItems) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.getNoOfCollectedItems() > 0 ? View.VISIBLE : View.GONE
                collectedLayoutVisibility = hasCollectedItems ? View.VISIBLE : View.GONE;
            } else {
                collectedLayoutVisibility = 0;
                collectedItemsText = null;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                // read viewModel.getMStoreName
                if (viewModel != null) {
                    // viewModelStoreName is declared outside this block so the store-name check
                    // after the block can fall back to it.
                    viewModelStoreName = viewModel.getMStoreName();
                }
                updateLiveDataRegistration(3, viewModelStoreName);
                if (viewModelStoreName != null) {
                    storeName = viewModelStoreName.getValue();
                } else {
                    storeName = null;
                }
                // One emptiness test picks all four outputs. A null or empty name uses
                // choose_a_store and shopping_for_items_in_store with text_color_000000; any other
                // name uses edit and find_in_store_at with color_484848.
                boolean storeNameEmpty = TextUtils.isEmpty(storeName);
                if((dirtyFlags & 0x188L) != 0) {
                    if(storeNameEmpty) {
                            dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x80000L;
                    }
                }
                editStoreTextColor = getColorFromResource(titleText,
                        storeNameEmpty ? R.color.text_color_000000 : R.color.color_484848);
                storeTitleLabel = storeNameEmpty
                        ? statusText.getResources().getString(R.string.shopping_for_items_in_store)
                        : statusText.getResources().getString(R.string.find_in_store_at);
                storeTitleTextColor = storeNameEmpty
                        ? getColorFromResource(statusText, R.color.text_color_000000)
                        : getColorFromResource(statusText, R.color.color_484848);
                editStoreLabel = titleText.getResources().getString(storeNameEmpty ? R.string.choose_a_store : R.string.edit);
            } else {
                editStoreLabel = null;
                storeTitleLabel = null;
                viewModelStoreName = null;
                storeName = null;
                storeTitleTextColor = 0;
                editStoreTextColor = 0;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                // read viewModel.getTotalCollectedPrice
                LiveData<java.lang.Float> viewModelTotalCollectedPrice = null;
                if (viewModel != null) {
                    viewModelTotalCollectedPrice = viewModel.getTotalCollectedPrice();
                }
                updateLiveDataRegistration(4, viewModelTotalCollectedPrice);
                totalCollectedPrice = ViewDataBinding.safeUnbox(viewModelTotalCollectedPrice != null ? viewModelTotalCollectedPrice.getValue() : null);
            } else {
                totalCollectedPrice = 0f;
            }

            // 0x1a8 adds the store-name bit to the item-count bits, because hasItems also feeds
            // the store-name visibility. The two item-count visibilities use the narrower 0x1a0.
            if ((dirtyFlags & 0x1a8L) != 0) {
                // read viewModel.getNoOfItems
                LiveData<java.lang.Integer> viewModelNoOfItems = null;
                if (viewModel != null) {
                    viewModelNoOfItems = viewModel.getNoOfItems();
                }
                updateLiveDataRegistration(5, viewModelNoOfItems);
                // A null or unset count unboxes to 0, which shows the empty-state views and hides
                // the item views.
                int noOfItems = ViewDataBinding.safeUnbox(viewModelNoOfItems != null ? viewModelNoOfItems.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // The empty views show only for exactly 0, and the item views only above 0. So
                    // a count of -1 hides both groups.
                    boolean noItems = noOfItems == 0;
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(noItems) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // read viewModel.getNoOfItems() == 0 ? View.VISIBLE : View.GONE
                    emptyViewsVisibility = noItems ? View.VISIBLE : View.GONE;
                } else {
                    emptyViewsVisibility = 0;
                }
                // hasItems is computed even when only the name changed (flags 0x8). In that case
                // the two visibilities keep their 0 defaults and are not written, because 0x1a0
                // fails.
                hasItems = noOfItems > 0;
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(hasItems) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x1a8L) != 0) {
                    if(hasItems) {
                            // 0x4000000 tells the next block to read the store name, and it is set
                            // only when the count is above 0.
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.getNoOfItems() > 0 ? View.VISIBLE : View.GONE
                    itemsVisibility = hasItems ? View.VISIBLE : View.GONE;
                } else {
                    itemsVisibility = 0;
                }
            } else {
                hasItems = false;
                itemsVisibility = 0;
                emptyViewsVisibility = 0;
            }
        } else {
            // Defaults for a listener-only pass. None reach a view, because every write below
            // checks a mask this pass fails.
            editStoreLabel = null;
            storeTitleLabel = null;
            collectedItemsText = null;
            storeName = null;
            hasItems = false;
            storeTitleTextColor = 0;
            emptyViewsVisibility = 0;
            loadingVisibility = 0;
            collectedListVisibility = 0;
            collectedVisible = false;
            collectedLayoutVisibility = 0;
            editStoreTextColor = 0;
            itemsVisibility = 0;
            totalCollectedPrice = 0f;
            totalPrice = 0f;
        }

        // the store name is only needed when there are items
        boolean storeNameNotEmpty;
        // Reached only with items present. It re-reads the name and re-registers it under id 3, so
        // that when only the count changed (0x20) and the name block above was skipped, leaving
        // storeName null, the visibility still uses the real name.
        if ((dirtyFlags & 0x4000000L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> storeNameData = viewModel != null ? viewModel.getMStoreName() : viewModelStoreName;
            updateLiveDataRegistration(3, storeNameData);
            if (storeNameData != null) {
                storeName = storeNameData.getValue();
            }
            boolean storeNameEmpty = TextUtils.isEmpty(storeName);
            if((dirtyFlags & 0x188L) != 0) {
                if(storeNameEmpty) {
                        dirtyFlags |= 0x400L | 0x4000L | 0x10000L | 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L | 0x2000L | 0x8000L | 0x80000L;
                }
            }
            storeNameNotEmpty = !storeNameEmpty;
        } else {
            storeNameNotEmpty = false;
        }

        int storeNameVisibility;
        // stockText shows only with items and a non-empty name. For example, 3 items and a name
        // give VISIBLE; 0 items or an empty name give GONE.
        if ((dirtyFlags & 0x1a8L) != 0) {
            if (!hasItems) {
                storeNameNotEmpty = false;
            }
            if((dirtyFlags & 0x1a8L) != 0) {
                if(storeNameNotEmpty) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            storeNameVisibility = storeNameNotEmpty ? View.VISIBLE : View.GONE;
        } else {
            storeNameVisibility = 0;
        }

        // Only invalidateAll sets 0x100. So listeners and the underline are attached on the first
        // pass and after each full invalidation, not on ordinary data changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(mSeePopularListener);
            this.headerLayout.setOnClickListener(mShowHideCollectedListener);
            this.titleText.setOnClickListener(mEditStoreListener);
            this.statusText.setOnClickListener(mChangeStoreListener);
            this.stockText.setOnClickListener(mStoreClickListener);
            ProductDetailBindingAdapterKt.setUnderlineText(this.stockText, true);
        }
        // The item count decides which group shows: actionButton, priceLabelText and noteText form
        // the empty-state group, and the other five views form the item group.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.actionButton.setVisibility(emptyViewsVisibility);
            this.mboundView6.setVisibility(itemsVisibility);
            this.scrollView.setVisibility(itemsVisibility);
            this.itemList.setVisibility(itemsVisibility);
            this.titleText.setVisibility(itemsVisibility);
            this.statusText.setVisibility(itemsVisibility);
            this.priceLabelText.setVisibility(emptyViewsVisibility);
            this.noteText.setVisibility(emptyViewsVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            WishlistViews.setcollectedIcon(this.imageView, collectedVisible);
            this.relatedList.setVisibility(collectedListVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.headerLayout.setVisibility(collectedLayoutVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, collectedItemsText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.progressBar.setVisibility(loadingVisibility);
        }
        // stockText receives the raw name, possibly null, while titleText and statusText receive
        // labels and colours chosen by whether that name is empty.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, editStoreLabel);
            this.titleText.setTextColor(editStoreTextColor);
            TextViewBindingAdapter.setText(this.statusText, storeTitleLabel);
            this.statusText.setTextColor(storeTitleTextColor);
            FeedbackViewBinder.setStoreName(this.stockText, storeName);
        }
        // Both totals go through the same helper, each with its own target view and two companion
        // views.
        if ((dirtyFlags & 0x184L) != 0) {
            WishlistViews.setTotalPrice(this.descriptionText, totalPrice, this.priceText, this.brandText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            WishlistViews.setTotalPrice(this.nameText, totalCollectedPrice, this.quantityText, this.codeText);
        }
        // Written under 0x1a8, so a change to either the count or the name refreshes stockText
        // visibility.
        if ((dirtyFlags & 0x1a8L) != 0) {
            this.stockText.setVisibility(storeNameVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 1, 2 and 3 all call onEditChangeStoreClick. While no listener is set, these
            // clicks do nothing.
            case 1: {
                // localize variables for thread safety
                app.listeners.WishlistActionListener.StoreExploreListener wishlistDetailClickListener = this.mWishlistDetailClickListener;
                boolean wishlistDetailClickListenerJavaLangObjectNull = false;
                // wishlistDetailClickListener != null
                wishlistDetailClickListenerJavaLangObjectNull = (wishlistDetailClickListener != null);
                if (wishlistDetailClickListenerJavaLangObjectNull) {



                    wishlistDetailClickListener.onEditChangeStoreClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                app.listeners.WishlistActionListener.StoreExploreListener wishlistDetailClickListener = this.mWishlistDetailClickListener;
                boolean wishlistDetailClickListenerJavaLangObjectNull = false;
                // wishlistDetailClickListener != null
                wishlistDetailClickListenerJavaLangObjectNull = (wishlistDetailClickListener != null);
                if (wishlistDetailClickListenerJavaLangObjectNull) {



                    wishlistDetailClickListener.onEditChangeStoreClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                app.listeners.WishlistActionListener.StoreExploreListener wishlistDetailClickListener = this.mWishlistDetailClickListener;
                boolean wishlistDetailClickListenerJavaLangObjectNull = false;
                // wishlistDetailClickListener != null
                wishlistDetailClickListenerJavaLangObjectNull = (wishlistDetailClickListener != null);
                if (wishlistDetailClickListenerJavaLangObjectNull) {



                    wishlistDetailClickListener.onEditChangeStoreClick();
                }
                break;
            }
            // The show/hide toggle goes to the view model rather than the listener, and clicks
            // before a model is set are dropped.
            case 4: {
                // localize variables for thread safety
                WishlistDetailVM wishlistDetailVM = this.mWishlistDetailVM;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (wishlistDetailVM != null);
                if (viewModelJavaLangObjectNull) {



                    wishlistDetailVM.onShowHideCollected();
                }
                break;
            }
            // Routed to onSeePopularProductClick; like the other listener cases, it does nothing
            // while no listener is set.
            case 5: {
                // localize variables for thread safety
                app.listeners.WishlistActionListener.StoreExploreListener wishlistDetailClickListener = this.mWishlistDetailClickListener;
                boolean wishlistDetailClickListenerJavaLangObjectNull = false;
                // wishlistDetailClickListener != null
                wishlistDetailClickListenerJavaLangObjectNull = (wishlistDetailClickListener != null);
                if (wishlistDetailClickListenerJavaLangObjectNull) {



                    wishlistDetailClickListener.onSeePopularProductClick();
                }
                break;
            }
        }
    }
}
