/*
 * Binds one recommendation card: the retail item fills the image, name, prices, rating, labels and
 * wishlist icon, and a show-only-image flag switches the card between a bare image and the full
 * layout with its quantity area. Setters and retail-item change events OR bits into mDirtyFlags
 * and request a rebind. executeBindings clears those bits and refreshes only the views tied to
 * them. Four click handlers share _internalCallbackOnClick, which reads the current listener,
 * position and item fields at click time and forwards to RecommendationListener. Several setters
 * feed only that click path, so their bits trigger no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.pip.view.QuantityButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;
import com.selravik.ksa.tortalio.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.RecommendationListener;
import app.search.ui.SearchItemBinder;
import callback.ClickHandler;

/**
 * Dirty bits: 0x1 retail item, 0x2 view type, 0x4 position, 0x8 home component, 0x10 view
 * position, 0x40 click listener, 0x80 time-frame flag, 0x100 wishlist callback, 0x200
 * show-only-image flag, 0x400 full refresh. Bits from 0x800 up live only in the local copy inside
 * executeBindings.
 */
public class RecommendationItemBinding extends RecommendationItemBinding5 implements ClickHandler.ClickCallback {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that have ids but no binding expression, mapped to slots 16 to 19 of the 20-slot array.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_product_name, 16);
    sViewsWithIds.put(R.id.ll_buttons, 17);
    sViewsWithIds.put(R.id.bt_add_to_cart, 18);
    sViewsWithIds.put(R.id.bt_quantity, 19);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * The card's elevation follows the show-only-image flag.
   */
  @NonNull
  private final CardView cardView;
  @NonNull
  private final LinearLayout ratingLayout;
  /**
   * Shown instead of the quantity area in image-only mode; it gets the same item image as
   * productImage and opens the item on click.
   */
  @NonNull
  private final ImageView onlyImageView;
  /**
   * Visible only when the card is not in image-only mode.
   */
  @NonNull
  private final RelativeLayout quantityLayout;
  // listeners
  private final View.OnClickListener mWishlistClickListener;
  /**
   * Each handler carries a source id (item 1, review 2, wishlist 3, image 4) that
   * _internalCallbackOnClick switches on.
   */
  private final View.OnClickListener mItemClickListener;
  private final View.OnClickListener mImageClickListener;
  private final View.OnClickListener mReviewClickListener;
  /**
   * Starts with all bits set, so the binding counts as pending until invalidateAll narrows it to
   * 0x400.
   */
  private long mDirtyFlags = -1L;

  public RecommendationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Finds the 20 views once through mapBindings and passes the array on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private RecommendationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the number of observed local fields, the retail item at id 0.
      super(bindingComponent, root, 1
      , (AnimatedRoundedButtonView) bindings[18]
      , (QuantityButtonView) bindings[19]
      , (ImageView) bindings[14]
      , (ImageView) bindings[4]
      , (LinearLayout) bindings[17]
      , (LinearLayout) bindings[16]
      , (ConstraintLayout) bindings[3]
      , (RatingBar) bindings[12]
      , (TextView) bindings[5]
      , (TextView) bindings[7]
      , (TextView) bindings[6]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[10]
      , (TextView) bindings[13]
      );
    this.wishlistIcon.setTag(null);
    this.productImage.setTag(null);
    // Root, card, rating layout, image-only view and quantity layout are taken from slots 0, 1,
    // 11, 15 and 2 here, because the parent constructor does not receive them.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cardView = (CardView) bindings[1];
    this.cardView.setTag(null);
    this.ratingLayout = (LinearLayout) bindings[11];
    this.ratingLayout.setTag(null);
    this.onlyImageView = (ImageView) bindings[15];
    this.onlyImageView.setTag(null);
    this.quantityLayout = (RelativeLayout) bindings[2];
    this.quantityLayout.setTag(null);
    this.productLayout.setTag(null);
    this.ratingBar.setTag(null);
    this.newLabelText.setTag(null);
    this.descriptionText.setTag(null);
    this.productNameText.setTag(null);
    this.previousPriceText.setTag(null);
    this.regularPriceText.setTag(null);
    this.timeFrameText.setTag(null);
    this.totalReviewsText.setTag(null);
    setRootTag(root);
    // listeners
    mWishlistClickListener = new ClickHandler(this, 3);
    mItemClickListener = new ClickHandler(this, 1);
    mImageClickListener = new ClickHandler(this, 4);
    mReviewClickListener = new ClickHandler(this, 2);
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
      // Sets only the full-refresh bit 0x400, which every mask in executeBindings includes.
      mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (186 == variableId) {
      setViewType((RecommendationComponentView.ViewType) variable);
    }
    else if (129 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (62 == variableId) {
      setHomeComponent((HomeScreenComponent) variable);
    }
    else if (144 == variableId) {
      setRetailItemCommunication((RetailItemCommunication) variable);
    }
    else if (185 == variableId) {
      setViewPosition((java.lang.Integer) variable);
    }
    else if (159 == variableId) {
      setShowAddToCart((java.lang.Boolean) variable);
    }
    else if (32 == variableId) {
      setClickListener((RecommendationListener) variable);
    }
    else if (77 == variableId) {
      setIsShowTimeFrame((java.lang.Boolean) variable);
    }
    else if (193 == variableId) {
      setWishlistCallback((RecommendationListener.WishlistCallback) variable);
    }
    else if (161 == variableId) {
      setShowOnlyImage((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The view type, position, home component, view position, click listener and wishlist callback
   * bits are tested by no mask in executeBindings. These values matter only when a click reads
   * them.
   */
  @Override
  public void setViewType(@Nullable RecommendationComponentView.ViewType viewType) {
    this.mViewType = viewType;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(186);
    super.requestRebind();
  }
  @Override
  public void setPosition(@Nullable java.lang.Integer position) {
    this.mPosition = position;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }
  @Override
  public void setHomeComponent(@Nullable HomeScreenComponent homeComponent) {
    this.mHomeComponent = homeComponent;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }
  @Override
  public void setRetailItemCommunication(@Nullable RetailItemCommunication retailItemCommunication) {
    // Registers the new item before storing it, switching observation away from any previous item,
    // so its later changes arrive at onFieldChange as local field 0.
    updateRegistration(0, retailItemCommunication);
    this.mRetailItemCommunication = retailItemCommunication;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(144);
    super.requestRebind();
  }
  @Override
  public void setViewPosition(@Nullable java.lang.Integer viewPosition) {
    this.mViewPosition = viewPosition;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(185);
    super.requestRebind();
  }
  @Override
  public void setShowAddToCart(@Nullable java.lang.Boolean showAddToCart) {
    this.mShowAddToCart = showAddToCart;
  }
  @Override
  public void setClickListener(@Nullable RecommendationListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  @Override
  public void setIsShowTimeFrame(@Nullable java.lang.Boolean isShowTimeFrame) {
    this.mIsShowTimeFrame = isShowTimeFrame;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }
  @Override
  public void setWishlistCallback(@Nullable RecommendationListener.WishlistCallback wishlistCallback) {
    this.mWishlistCallback = wishlistCallback;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(193);
    super.requestRebind();
  }
  @Override
  public void setShowOnlyImage(@Nullable java.lang.Boolean showOnlyImage) {
    this.mShowOnlyImage = showOnlyImage;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  /**
   * Local field 0 is the retail item; a returned true asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRetailItemCommunication((RetailItemCommunication) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRetailItemCommunication(RetailItemCommunication RetailItemCommunication, int fieldId) {
    // Only field id 0, the whole-object change notification, marks bit 0x1; any other property id
    // is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the pending bits under the lock, so changes made during this pass are
      // kept for the next.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
    java.lang.String retailItemCommunicationProductName = null;
    java.lang.Boolean isShowTimeFrame = mIsShowTimeFrame;
    java.lang.Boolean showOnlyImage = mShowOnlyImage;
    int showOnlyImageBooleanValueViewGONEViewVISIBLE = 0;
    int showOnlyImageBooleanValueViewVISIBLEViewGONE = 0;
    float showOnlyImageBooleanValueDimenMargin0DimenSize4 = 0f;

    // The name is read only when the item changed or on a full refresh; a null item leaves it
    // null.
    if ((dirtyFlags & 0x401L) != 0) {
            if (retailItemCommunication != null) {
                retailItemCommunicationProductName = retailItemCommunication.getProductName();
            }
    }

    // Both conditions reduce to the 0x600 test, since every bit of 0x600 lies in 0x680. A null
    // flag unboxes to false.
    if ((dirtyFlags & 0x680L) != 0 && (dirtyFlags & 0x600L) != 0) {
        boolean showOnlyImageBooleanValue = ViewDataBinding.safeUnbox(showOnlyImage);
        if((dirtyFlags & 0x600L) != 0) {
            if(showOnlyImageBooleanValue) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
        }
        showOnlyImageBooleanValueViewVISIBLEViewGONE = ((showOnlyImageBooleanValue) ? (View.VISIBLE) : (View.GONE));
        // Example: image-only true gives elevation margin_0, the image-only view VISIBLE and the
        // quantity area GONE. False gives size_4, the image-only view GONE and the quantity area
        // VISIBLE.
        showOnlyImageBooleanValueDimenMargin0DimenSize4 = ((showOnlyImageBooleanValue)?(cardView.getResources().getDimension(R.dimen.margin_0)):(cardView.getResources().getDimension(R.dimen.size_4)));
        boolean notShowOnlyImage = !showOnlyImageBooleanValue;
        if((dirtyFlags & 0x600L) != 0) {
            dirtyFlags |= notShowOnlyImage ? 0x10000L : 0x8000L;
        }
        // The double negation resolves to GONE when image-only is true.
        showOnlyImageBooleanValueViewGONEViewVISIBLE = ((!notShowOnlyImage) ? (View.GONE) : (View.VISIBLE));
    }

    if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached once on a full refresh. The handlers are final and read the
            // current fields at click time, so later setter calls need no reattachment.
            this.wishlistIcon.setOnClickListener(mWishlistClickListener);
            this.ratingLayout.setOnClickListener(mReviewClickListener);
            this.onlyImageView.setOnClickListener(mImageClickListener);
            this.productLayout.setOnClickListener(mItemClickListener);
    }
    if ((dirtyFlags & 0x401L) != 0) {
        // Every item view is refreshed with the same object, which may be null.
        SearchItemBinder.isItemExistInWishlist(this.wishlistIcon, retailItemCommunication);
        SearchItemBinder.setItemImage(this.productImage, retailItemCommunication);
        SearchItemBinder.showRate(this.ratingLayout, retailItemCommunication);
        SearchItemBinder.setItemImage(this.onlyImageView, retailItemCommunication);
        SearchItemBinder.setRate(this.ratingBar, retailItemCommunication);
        SearchItemBinder.isItemNewOrNLP(this.newLabelText, retailItemCommunication);
        SearchItemBinder.setItemDescription(this.descriptionText, retailItemCommunication);
        TextViewBindingAdapter.setText(this.productNameText, retailItemCommunicationProductName);
        SearchItemBinder.setItemPreviousPrice(this.previousPriceText, retailItemCommunication);
        SearchItemBinder.setItemRegularPrice(this.regularPriceText, retailItemCommunication);
        SearchItemBinder.setTimeFrameLabel(this.timeFrameText, retailItemCommunication);
        SearchItemBinder.setTotalReviews(this.totalReviewsText, retailItemCommunication);
    }
    if ((dirtyFlags & 0x680L) != 0) {
        // The root layout adapter takes both flags, so a change to either reruns it.
        SearchItemBinder.set(this.rootLayout, showOnlyImage, isShowTimeFrame);
    }
    if ((dirtyFlags & 0x600L) != 0) {
            this.cardView.setCardElevation(showOnlyImageBooleanValueDimenMargin0DimenSize4);
            this.onlyImageView.setVisibility(showOnlyImageBooleanValueViewVISIBLEViewGONE);
            this.quantityLayout.setVisibility(showOnlyImageBooleanValueViewGONEViewVISIBLE);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View view) {
    // Copies every field once so the branch below uses one consistent set of values.
    java.lang.Integer viewPosition = mViewPosition;
    RecommendationListener clickListener = mClickListener;
    RecommendationComponentView.ViewType viewType = mViewType;
    RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
    java.lang.Integer position = mPosition;
    RecommendationListener.WishlistCallback wishlistCallback = mWishlistCallback;
    HomeScreenComponent homeComponent = mHomeComponent;

    switch(sourceId) {
        // A null listener drops the click; position and view position are passed as they are,
        // possibly null.
        case 1: {
            // item click
            if ((clickListener) != (null)) {
                clickListener.onItemClick(viewType, position, retailItemCommunication, homeComponent, viewPosition);
            }
            break;
        }
        case 3: {
            // wishlist click
            if ((clickListener) != (null)) {
                // A null position is passed as 0.
                clickListener.onWishlistClick(viewType, ViewDataBinding.safeUnbox(position), retailItemCommunication, wishlistCallback);
            }
            break;
        }
        // The review click also needs a retail item, since it passes the item number and rating
        // response; without one nothing happens.
        case 2: {
            // rate click
            if (((clickListener) != (null)) && ((retailItemCommunication) != (null))) {
                clickListener.onProductReviewClick(retailItemCommunication.getItemNo(), retailItemCommunication.getRatingResponse());
            }
            break;
        }
        // The image-only view opens the item with the same arguments as a click on the product
        // layout.
        case 4: {
            // image click
            if ((clickListener) != (null)) {
                clickListener.onItemClick(viewType, position, retailItemCommunication, homeComponent, viewPosition);
            }
            break;
        }
    }
  }
}
