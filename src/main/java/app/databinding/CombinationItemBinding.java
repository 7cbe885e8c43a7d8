/*
 * Binds one combination product row: a CombinationProduct, its RetailItemCommunication and a
 * discontinued flag are pushed into the row's checkbox, icons, texts and images. Setters and
 * retail-item change events only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates just the views whose inputs
 * changed. Toggling the checkbox goes through a CheckedChangeHandler to
 * _internalCallbackOnCheckedChanged, which forwards to whatever listener is set at that moment.
 * The retail item is observed as local field 0, so its change notifications also mark the row
 * dirty.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.localcombination.CombinationProduct;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.wishlist.ui.WishlistViews;
import callback.CheckedChangeHandler;
import cart.combination.CombinationViews;
import androidx.appcompat.content.res.AppCompatResources;
import ui.callbacks.StoreActionListener;

/**
 * Dirty bits used below: 0x1 retail item changed, 0x2 combination product, 0x4 listener, 0x8
 * discontinued, 0x10 full refresh. Bits from 0x20 upward are only set on the local copy inside
 * executeBindings, to pick branches.
 */
public class CombinationItemBinding extends CombinationProductBinding implements CheckedChangeHandler.CheckedChangeCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that carry an id but no binding expression, keyed by id to slots 20 to 22 of the array
   * mapBindings fills. The 23 slots read in the constructor cover these plus the bound views at 0
   * to 19.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.barrier_article_id, 20);
    sViewsWithIds.put(R.id.barrier, 21);
    sViewsWithIds.put(R.id.divider, 22);
  }
  // listeners
  private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
  /**
   * Starts at -1 (every bit set) so hasPendingBindings reports true before the first pass.
   * invalidateAll then replaces it with just the full-refresh bit 0x10, which every mask in
   * executeBindings includes.
   */
  private long mDirtyFlags = -1L;

  public CombinationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Finds the 23 views once through mapBindings and hands the array to the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private CombinationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the number of observed local fields, matching the single retail-item registration
      // at id 0. The casts pick array slots in the order the parent constructor declares its
      // views.
      super(bindingComponent, root, 1
      , (Barrier) bindings[21]
      , (Barrier) bindings[20]
      , (CheckBox) bindings[4]
      , (ConstraintLayout) bindings[0]
      , (View) bindings[22]
      , (ImageView) bindings[12]
      , (ImageView) bindings[14]
      , (ImageView) bindings[1]
      , (ImageView) bindings[15]
      , (ImageView) bindings[17]
      , (ImageView) bindings[18]
      , (TextView) bindings[19]
      , (TextView) bindings[13]
      , (TextView) bindings[9]
      , (TextView) bindings[8]
      , (TextView) bindings[11]
      , (TextView) bindings[10]
      , (TextView) bindings[3]
      , (TextView) bindings[7]
      , (TextView) bindings[2]
      , (TextView) bindings[6]
      , (TextView) bindings[5]
      , (TextView) bindings[16]
      );
    // Clears the tags the inflated layout used to locate each bound view, leaving the tags free;
    // the checkbox later gets the product as its tag.
    this.selectCheckBox.setTag(null);
    this.rootLayout.setTag(null);
    this.detailIcon.setTag(null);
    this.onlineStatusIcon.setTag(null);
    this.productImage.setTag(null);
    this.extraIcon.setTag(null);
    this.storeIcon.setTag(null);
    this.discontinuedIcon.setTag(null);
    this.discontinuedText.setTag(null);
    this.onlineStatusText.setTag(null);
    this.aisleText.setTag(null);
    this.aisleLabel.setTag(null);
    this.locationText.setTag(null);
    this.locationLabel.setTag(null);
    this.wishlistView.setTag(null);
    this.articleNumberText.setTag(null);
    this.productNameText.setTag(null);
    this.secondaryPriceText.setTag(null);
    this.priceText.setTag(null);
    this.storeLabelText.setTag(null);
    // Stores this binding as the root view's tag so the binding can be looked up from the view.
    setRootTag(root);
    // listeners
    mCheckedChangeListener = new CheckedChangeHandler(this, 1);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (39 == variableId) {
      setCombinationProduct((CombinationProduct) variable);
    }
    else if (93 == variableId) {
      setListener((StoreActionListener.CheckedChangeListener) variable);
    }
    else if (46 == variableId) {
      setDiscontinued((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCombinationProduct(@Nullable CombinationProduct CombinationProduct) {
    this.mCombinationProduct = CombinationProduct;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  @Override
  public void setDiscontinued(@Nullable java.lang.Boolean Discontinued) {
    this.mDiscontinued = Discontinued;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable StoreActionListener.CheckedChangeListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRetailItemCommunication((RetailItemCommunication) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRetailItemCommunication(RetailItemCommunication RetailItemCommunication, int fieldId) {
    // Only field id 0, the whole-object change notification, marks bit 0x1. A change reported for
    // a single property id returns false and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton button, boolean isChecked) {
    StoreActionListener.CheckedChangeListener listener = mListener;
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {
      listener.onCheckedChange(button, isChecked);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits in one locked step, so a setter running during this pass
    // sets bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CombinationProduct combinationProduct = mCombinationProduct;
    java.lang.Boolean discontinued = mDiscontinued;
    RetailItemCommunication retailItemCommunication = null;
    java.lang.String retailItemCommunicationAisle = null;
    java.lang.String retailItemCommunicationLocation = null;
    java.lang.String retailItemCommunicationProductName = null;
    java.lang.String comIkeaTortalioUtilUiUtilGetFormattedArticleRetailItemCommunicationItemNo = null;
    Drawable onlineStatusDrawable = null;
    java.lang.String onlineStatusString = null;
    boolean combinationProductChecked = false;
    boolean discontinuedBooleanValue = false;
    int discontinuedBooleanValueViewGONEViewVISIBLE = 0;
    int discontinuedBooleanValueViewVISIBLEViewGONE = 0;
    float discontinuedBooleanValue04fFloat1f = 0f;
    boolean retailItemCommunicationAisleEqualsIgnoreCaseNA = false;
    boolean aisleOrLocationNotApplicable = false;
    boolean aisleMissingOrNotApplicable = false;
    boolean retailItemCommunicationLocationNull = false;
    boolean hideAisleAndLocation = true;
    int aisleAndLocationVisibility = 0;
    int aisleAndLocationRowsVisibility = 0;

    // Runs on a full refresh, a new combination product or a retail-item change. A null product or
    // null retail item leaves every string null and isOnlineSellable false, so the row then shows
    // the red dot and the not-sold-online text.
    if ((dirtyFlags & 0x13L) != 0) {
        if (combinationProduct != null) {
            retailItemCommunication = combinationProduct.getRetailItemComm();
        }
        // Switches observation to the current retail item, or drops it when null, so later changes
        // to that item reach onFieldChange as local field 0.
        updateRegistration(0, retailItemCommunication);

        java.lang.String retailItemCommunicationItemNo = null;
        boolean retailItemCommunicationIsOnlineSellable = false;
        if (retailItemCommunication != null) {
            retailItemCommunicationAisle = retailItemCommunication.getAisle();
            retailItemCommunicationItemNo = retailItemCommunication.getItemNo();
            retailItemCommunicationProductName = retailItemCommunication.getProductName();
            retailItemCommunicationIsOnlineSellable = retailItemCommunication.isOnlineSellable();
            retailItemCommunicationLocation = retailItemCommunication.getLocation();
        }
        if((dirtyFlags & 0x13L) != 0) {
            if(retailItemCommunicationIsOnlineSellable) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200000L;
            }
        }

        comIkeaTortalioUtilUiUtilGetFormattedArticleRetailItemCommunicationItemNo = UiUtil.getFormattedArticle(retailItemCommunicationItemNo);
        onlineStatusDrawable = AppCompatResources.getDrawable(onlineStatusIcon.getContext(),
                retailItemCommunicationIsOnlineSellable ? R.drawable.ic_dot_green : R.drawable.ic_dot_red);
        onlineStatusString = onlineStatusText.getResources()
                .getString(retailItemCommunicationIsOnlineSellable ? R.string.can_be_ordered_online : R.string.not_sold_online);
        // The checked state is read only when the product itself changed. A retail-item change
        // alone leaves it false here, but the checkbox is also written only under 0x12, so no
        // stale value reaches it.
        if ((dirtyFlags & 0x12L) != 0 && combinationProduct != null) {
            combinationProductChecked = combinationProduct.isChecked();
        }
    }

    // Mask 0x1b covers discontinued, product and retail-item changes; a null discontinued flag
    // unboxes to false. Bit 0x800 (not discontinued) gates the aisle and location checks below, so
    // a discontinued row skips them.
    if ((dirtyFlags & 0x1bL) != 0) {
            discontinuedBooleanValue = ViewDataBinding.safeUnbox(discontinued);
        if((dirtyFlags & 0x18L) != 0) {
            if(discontinuedBooleanValue) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800000L;
            }
        }
        if((dirtyFlags & 0x1bL) != 0) {
            if(discontinuedBooleanValue) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x18L) != 0) {
                // Example: discontinued true gives icons and online status GONE, the discontinued
                // icon and text VISIBLE, and alpha 0.4. False gives the reverse with alpha 1.
                discontinuedBooleanValueViewVISIBLEViewGONE = ((discontinuedBooleanValue) ? (View.VISIBLE) : (View.GONE));
                boolean notDiscontinued = !discontinuedBooleanValue;
                discontinuedBooleanValue04fFloat1f = ((discontinuedBooleanValue) ? (0.4f) : (1f));
            if((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= notDiscontinued ? 0x400L : 0x200L;
            }
                discontinuedBooleanValueViewGONEViewVISIBLE = ((notDiscontinued) ? (View.VISIBLE) : (View.GONE));
        }
    }

    // The aisle and location rows are hidden when either value is missing or "N/A".
    if ((dirtyFlags & 0x800L) != 0) {
        // Reads the retail item and aisle again because, when only the discontinued flag changed,
        // the 0x13 block above was skipped and these locals are still null.
        if (combinationProduct != null) {
            retailItemCommunication = combinationProduct.getRetailItemComm();
        }
        updateRegistration(0, retailItemCommunication);
        if (retailItemCommunication != null) {
            retailItemCommunicationAisle = retailItemCommunication.getAisle();
        }
        if (retailItemCommunicationAisle != null) {
            // The match ignores case, so "n/a" counts too. A null aisle gives false here and is
            // caught by the null check further down.
            retailItemCommunicationAisleEqualsIgnoreCaseNA = retailItemCommunicationAisle.equalsIgnoreCase("N/A");
        }
        if((dirtyFlags & 0x800L) != 0) {
            if(retailItemCommunicationAisleEqualsIgnoreCaseNA) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
    }

    // Bit 0x8000 means the aisle is not N/A, so the location is tested only after the aisle
    // passed.
    if ((dirtyFlags & 0x8000L) != 0) {
        if (retailItemCommunication != null) {
            retailItemCommunicationLocation = retailItemCommunication.getLocation();
        }
        if (retailItemCommunicationLocation != null) {
            aisleOrLocationNotApplicable = retailItemCommunicationLocation.equalsIgnoreCase("N/A");
        }
    }
    // Folds both N/A checks into one flag; bit 0x2000 then means neither value is N/A.
    if ((dirtyFlags & 0x800L) != 0) {
        if (retailItemCommunicationAisleEqualsIgnoreCaseNA) {
            aisleOrLocationNotApplicable = true;
        }
        if((dirtyFlags & 0x800L) != 0) {
            if(aisleOrLocationNotApplicable) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
    }
    else {
        aisleOrLocationNotApplicable = false;
    }

    // A null aisle counts the same as N/A.
    if ((dirtyFlags & 0x2000L) != 0 && retailItemCommunicationAisle == null) {
        aisleMissingOrNotApplicable = true;
    }
    if ((dirtyFlags & 0x800L) != 0) {
        if (aisleOrLocationNotApplicable) {
            aisleMissingOrNotApplicable = true;
        }
        if((dirtyFlags & 0x800L) != 0) {
            if(aisleMissingOrNotApplicable) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
    }
    else {
        aisleMissingOrNotApplicable = false;
    }

    // Reached only when the aisle is present and neither value is N/A; a null location is the last
    // case that hides the rows.
    if ((dirtyFlags & 0x80000L) != 0) {
        if (retailItemCommunication != null) {
            retailItemCommunicationLocation = retailItemCommunication.getLocation();
        }
        retailItemCommunicationLocationNull = (retailItemCommunicationLocation) == (null);
    }
    // hideAisleAndLocation starts true, so it turns false only when every check passed. Example:
    // aisle "12" with location "B3" gives VISIBLE; aisle "12" with a null location, or aisle
    // "N/A", gives GONE.
    if ((dirtyFlags & 0x800L) != 0) {
        if (!aisleMissingOrNotApplicable) {
            hideAisleAndLocation = retailItemCommunicationLocationNull;
        }
        if((dirtyFlags & 0x800L) != 0) {
            dirtyFlags |= hideAisleAndLocation ? 0x40000L : 0x20000L;
        }
        if (hideAisleAndLocation) {
            aisleAndLocationVisibility = View.GONE;
        }
        else {
            aisleAndLocationVisibility = View.VISIBLE;
        }
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        // A discontinued row hides the aisle and location rows whatever their values.
        aisleAndLocationRowsVisibility = !discontinuedBooleanValue ? aisleAndLocationVisibility : View.GONE;
    }

    if ((dirtyFlags & 0x12L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, combinationProductChecked);
        // The product goes into the checkbox tag, so code that receives the toggled button can
        // reach the product.
        this.selectCheckBox.setTag(combinationProduct);
        CombinationViews.refreshPrice(this.priceText, this.secondaryPriceText, combinationProduct);
        CombinationViews.setStoreLabel(this.storeLabelText, combinationProduct, this.storeIcon);
    }
    if ((dirtyFlags & 0x18L) != 0) {
            this.selectCheckBox.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
            this.detailIcon.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
            this.onlineStatusIcon.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
            this.extraIcon.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
            this.storeIcon.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
            this.discontinuedIcon.setVisibility(discontinuedBooleanValueViewVISIBLEViewGONE);
            this.discontinuedText.setVisibility(discontinuedBooleanValueViewVISIBLEViewGONE);
            this.onlineStatusText.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
            this.storeLabelText.setVisibility(discontinuedBooleanValueViewGONEViewVISIBLE);
        // api target 11
        if (getBuildSdkInt() >= 11) {

            // Fades the image, wishlist icon, name and prices of a discontinued row to 40 percent
            // opacity.
            this.productImage.setAlpha(discontinuedBooleanValue04fFloat1f);
            this.wishlistView.setAlpha(discontinuedBooleanValue04fFloat1f);
            this.productNameText.setAlpha(discontinuedBooleanValue04fFloat1f);
            this.secondaryPriceText.setAlpha(discontinuedBooleanValue04fFloat1f);
            this.priceText.setAlpha(discontinuedBooleanValue04fFloat1f);
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on a full refresh because the handler object never changes. The null
            // third argument registers no inverse-binding listener, so this binding does not write
            // the checked state back into the product.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, mCheckedChangeListener, null);
    }
    if ((dirtyFlags & 0x13L) != 0) {
            // These views follow only the product and retail item; the image and wishlist adapters
            // receive the retail item itself, possibly null.
            ImageViewBindingAdapter.setImageDrawable(this.onlineStatusIcon, onlineStatusDrawable);
            CombinationViews.setLocalCombinationItemImage(this.productImage, retailItemCommunication);
            TextViewBindingAdapter.setText(this.onlineStatusText, onlineStatusString);
            TextViewBindingAdapter.setText(this.aisleText, retailItemCommunicationAisle);
            TextViewBindingAdapter.setText(this.locationText, retailItemCommunicationLocation);
            WishlistViews.setWishListImage(this.wishlistView, retailItemCommunication);
            TextViewBindingAdapter.setText(this.articleNumberText, comIkeaTortalioUtilUiUtilGetFormattedArticleRetailItemCommunicationItemNo);
            TextViewBindingAdapter.setText(this.productNameText, retailItemCommunicationProductName);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
            // Uses the same mask that computed the value, so all four aisle and location views
            // always share one visibility.
            this.aisleText.setVisibility(aisleAndLocationRowsVisibility);
            this.aisleLabel.setVisibility(aisleAndLocationRowsVisibility);
            this.locationText.setVisibility(aisleAndLocationRowsVisibility);
            this.locationLabel.setVisibility(aisleAndLocationRowsVisibility);
    }
  }
}
