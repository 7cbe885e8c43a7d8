/*
 * Binds a quick-add product row: a retail item fills the price, description, image and name views,
 * and three Boolean flags show or hide the add-to-cart box, the wishlist box and the currently
 * text. Each setter stores its value, ORs a bit into mDirtyFlags under the lock, notifies the
 * property and requests a rebind. executeBindings then takes and clears the flags and updates only
 * the views whose bits are set. The retail item is also registered as observed object 0, so its
 * own property changes return through onFieldChange. Clicks go through ClickHandler ids 1 to 3 to
 * the cart/wishlist listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productactions.ProductActionListener;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM;

import callback.ClickHandler;

import product.ProductBinder;

public class QuickAddItemBinding extends QuickAddBinding4 implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills the nine slots only from the views it finds by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener addToCartClickListener;
    private final LinearLayout addToCartContainer;
    private final TextView currentlyText;
    private final View.OnClickListener imageClickListener;
    /**
     * Bits: 1 retail item, 2 add-to-cart flag, 4 listener, 8 currently flag, 16 wishlist flag, 128
     * full rebind; the value is -1 until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener wishlistClickListener;
    private final LinearLayout wishlistContainer;

    /**
     * Only property id 0 marks bit 1; any other id returns false, so no rebind is requested.
     */
    private boolean onRetailItemChanged(RetailItemCommunication retailItemCommunication, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local 0 is the only observed object, the retail item registered in setRetailItemCom.
        if (i != 0) {
            return false;
        }
        return onRetailItemChanged((RetailItemCommunication) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Unknown ids return false so the caller can tell that the variable does not belong to
        // this binding.
        if (67 == i) {
            setIsAddToCartBtnVisible((Boolean) obj);
        } else if (93 == i) {
            setListener((ProductActionListener.CartWishListListener) obj);
        } else if (69 == i) {
            setIsCurrentlyTextVisible((Boolean) obj);
        } else if (81 == i) {
            setIsWishlistBtnVisible((Boolean) obj);
        } else if (142 == i) {
            setRetailItemCom((RetailItemCommunication) obj);
        } else if (177 == i) {
            setType((Integer) obj);
        } else if (184 == i) {
            setViewModel((QuickAddVM) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override // app.databinding.QuickAddBinding4
    public void setIsAddToCartBtnVisible(Boolean bool) {
        this.mIsAddToCartBtnVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Uses the same id that setVariable maps to this setter.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override // app.databinding.QuickAddBinding4
    public void setIsCurrentlyTextVisible(Boolean bool) {
        this.mIsCurrentlyTextVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override // app.databinding.QuickAddBinding4
    public void setIsWishlistBtnVisible(Boolean bool) {
        this.mIsWishlistBtnVisible = bool;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override // app.databinding.QuickAddBinding4
    public void setType(Integer num) {
        this.mType = num;
    }

    public void setViewModel(QuickAddVM quickAddVM) {
        this.mViewModel = quickAddVM;
    }

    @Override // app.databinding.QuickAddBinding4
    public void setListener(ProductActionListener.CartWishListListener cartWishListListener) {
        this.mListener = cartWishListListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override // app.databinding.QuickAddBinding4
    public void setRetailItemCom(RetailItemCommunication retailItemCommunication) {
        // Replaces any earlier registration in local slot 0, so later changes on this item reach
        // onFieldChange.
        updateRegistration(0, retailItemCommunication);
        this.mRetailItem = retailItemCommunication;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    public QuickAddItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private QuickAddItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the number of observed objects (the retail item); the five views go to the
        // superclass in its declared order, from slots 5, 4, 3, 1 and 2.
        super(dataBindingComponent, view, 1, (ImageView) objArr[5], (TextView) objArr[4], (TextView) objArr[3], (ImageView) objArr[1], (TextView) objArr[2]);
        this.mIcon.setTag(null);
        this.mFirstText.setTag(null);
        this.mRootLayout = (ConstraintLayout) objArr[0];
        this.mRootLayout.setTag(null);
        this.addToCartContainer = (LinearLayout) objArr[6];
        this.addToCartContainer.setTag(null);
        this.wishlistContainer = (LinearLayout) objArr[7];
        this.wishlistContainer.setTag(null);
        this.currentlyText = (TextView) objArr[8];
        this.currentlyText.setTag(null);
        this.mSecondText.setTag(null);
        this.mBadgeImage.setTag(null);
        this.mLabel.setTag(null);
        setRootTag(view);
        // The id given to each ClickHandler is what _internalCallbackOnClick switches on.
        this.addToCartClickListener = new ClickHandler(this, 2);
        this.wishlistClickListener = new ClickHandler(this, 3);
        this.imageClickListener = new ClickHandler(this, 1);
        // Sets bit 128 so the first executeBindings runs every branch and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override // ClickHandler.ClickCallback
    public final void _internalCallbackOnClick(int i, View view) {
        // Id 2 calls addToCartListener, while ids 1 and 3 both call addToWishListerner. The
        // listener is read when the click happens, so bit 4 needs no view update, and a null
        // listener makes the click do nothing.
        if (i != 1) {
            if (i == 2) {
                ProductActionListener.CartWishListListener cartWishListListener = this.mListener;
                if (cartWishListListener != null) {
                    cartWishListListener.addToCartListener();
                }
            } else if (i == 3) {
                ProductActionListener.CartWishListListener cartWishListListener = this.mListener;
                if (cartWishListListener != null) {
                    cartWishListListener.addToWishListerner();
                }
            }
        } else {
            ProductActionListener.CartWishListListener cartWishListListener = this.mListener;
            if (cartWishListListener != null) {
                cartWishListListener.addToWishListerner();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The masks 129, 130, 136 and 144 all contain 128, so this single bit makes every
            // branch run.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of having them lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.mIsAddToCartBtnVisible;
        Boolean bool2 = this.mIsCurrentlyTextVisible;
        Boolean bool3 = this.mIsWishlistBtnVisible;
        RetailItemCommunication retailItemCommunication = this.mRetailItem;
        // 130 = 128|2. safeUnbox turns null into false, so a null or false flag gives 8
        // (View.GONE) and true gives 0 (View.VISIBLE).
        long j2 = j & 130;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        if (j2 != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool);
            if (j2 != 0) {
                j |= safeUnbox ? 2048 : 1024;
            }
            i3 = safeUnbox ? 0 : 8;
        }
        // 136 = 128|8, the currently text flag, with the same mapping from Boolean to visibility.
        long j3 = j & 136;
        if (j3 != 0) {
            boolean safeUnbox = ViewDataBinding.safeUnbox(bool2);
            if (j3 != 0) {
                j |= safeUnbox ? 512 : 256;
            }
            i = safeUnbox ? 0 : 8;
        }
        // 144 = 128|16, the wishlist flag, with the same mapping from Boolean to visibility.
        long j4 = j & 144;
        if (j4 != 0) {
            boolean safeUnbox2 = ViewDataBinding.safeUnbox(bool3);
            if (j4 != 0) {
                j |= safeUnbox2 ? 8192 : 4096;
            }
            i2 = safeUnbox2 ? 0 : 8;
        }
        // 129 = 128|1. For example, j = 1 after onRetailItemChanged refreshes the four item views
        // but skips the listeners and visibilities.
        long j7 = j & 129;
        // The listeners are final, so attaching them once on the full pass is enough.
        if ((j & 128) != 0) {
            this.mIcon.setOnClickListener(this.imageClickListener);
            this.addToCartContainer.setOnClickListener(this.addToCartClickListener);
            this.wishlistContainer.setOnClickListener(this.wishlistClickListener);
        }
        if (j7 != 0) {
            // The item is passed as stored and may be null if setRetailItemCom was never called.
            ProductBinder.setProductPrice(this.mFirstText, retailItemCommunication);
            ProductDetailBindingAdapterKt.setProductDescription(this.mSecondText, retailItemCommunication);
            ProductBinder.setProductImage(this.mBadgeImage, retailItemCommunication);
            ProductBinder.setProductName(this.mLabel, retailItemCommunication);
        }
        if ((j & 130) != 0) {
            this.addToCartContainer.setVisibility(i3);
        }
        if ((j & 144) != 0) {
            this.wishlistContainer.setVisibility(i2);
        }
        if ((j & 136) != 0) {
            this.currentlyText.setVisibility(i);
        }
    }
}
