/*
 * Binds a home-screen offer card to a home component, the home view model and a click listener.
 * Setters and the observable callback set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears them and updates only the views whose inputs changed. The
 * component drives the card's visibility and title, and the products flag drives the section list
 * and the card height. Bits: 1 products flag changed, 2 component set, 4 view model set, 8
 * listener set, 16 full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.home.bindings.HomeViewBindings;
import app.homescreen.listener.HomeScreenClickListener.OfferContainerClickListener;

import com.selravik.homescreen.HomeScreenComponent;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

public class HomeOfferBinding extends ThisWeekOfferBinding implements ClickHandler.ClickCallback {

  @Nullable
  private static final IncludedLayouts INCLUDES;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    INCLUDES = null;
    // Slots 4 to 6 of the seven-slot bindings array are found by id; mapBindings fills slots 0 to
    // 3 from binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_offer, 4);
    sViewsWithIds.put(R.id.iv_icon, 5);
    sViewsWithIds.put(R.id.tv_sub_title, 6);
  }

  @NonNull
  private final LinearLayout offerContainer;

  @Nullable
  private final View.OnClickListener offerClickListener;

  private long mDirtyFlags = -1L;

  public HomeOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, sViewsWithIds));
  }

  private HomeOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout)bindings[4], (CardView)bindings[1], (ImageView)bindings[5], (RecyclerView)bindings[3], (TextView)bindings[6], (TextView)bindings[2]);
    this.offerCard.setTag((Object)null);
    this.offerContainer = (LinearLayout)bindings[0];
    this.offerContainer.setTag((Object)null);
    this.sectionList.setTag((Object)null);
    this.subtitleText.setTag((Object)null);
    this.setRootTag(root);
    this.offerClickListener = new ClickHandler(this, 1);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 16 lies in every mask executeBindings tests (23, 21, 18 and 16), so one invalidation
      // refreshes all bound views.
      this.mDirtyFlags = 16L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Example: id 2 sets the view model and returns true; an id other than 62, 2 or 118 returns
    // false and changes nothing.
    if (62 == variableId) {
      this.setHomeComponent((HomeScreenComponent)variable);
    } else if (2 == variableId) {
      this.setHomeViewModel((HomeScreenVM)variable);
    } else {
      if (118 != variableId) {
        variableSet = false;
        return variableSet;
      }

      this.setOfferContainerClickListener((OfferContainerClickListener)variable);
    }

    return variableSet;
  }

  @Override
  public void setHomeComponent(@Nullable HomeScreenComponent HomeComponent) {
    super.mHomeComponent = HomeComponent;
    synchronized(this) {
      // Bit 2 falls in masks 23 and 18, so the card's visibility and title are recomputed.
      this.mDirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public void setHomeViewModel(@Nullable HomeScreenVM HomeViewModel) {
    super.mHomeViewModel = HomeViewModel;
    synchronized(this) {
      // Bit 4 falls in masks 23 and 21, so the next pass re-reads and re-registers the new model's
      // products flag.
      this.mDirtyFlags |= 4L;
    }

    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0:
      return this.onProductsVisibleChanged((ObservableBoolean) object, fieldId);
    default:
      return false;
    }
  }

  private boolean onProductsVisibleChanged(ObservableBoolean VMProductsVisibleObservableBoolean,
      int fieldId) {
    boolean changed;
    // Field id 0 is how ObservableBoolean.set reports a change; returning true makes the base
    // class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
      }

      changed = true;
    } else {
      changed = false;
    }

    return changed;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // Copying and clearing under the lock keeps changes made during the pass as bits for a later
    // one.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    HomeScreenComponent HomeComponent = super.mHomeComponent;
    HomeScreenVM HomeViewModel = super.mHomeViewModel;
    String homeComponentGetTitleEnHomeComponent = null;
    int sectionListVisibility = 0;
    int offerCardVisibility = 0;
    boolean productsVisible = false;
    if ((dirtyFlags & 23L) != 0L) {
      if ((dirtyFlags & 23L) != 0L) {
        // Bits 1024 and 512 exist only in this local copy and choose which title getter runs
        // below, so only one of getTitleAr and getTitleEn is called.
        if (UiUtil.isLanguageRTLSupported()) {
          dirtyFlags |= 1024L;
        } else {
          dirtyFlags |= 512L;
        }
      }

      if ((dirtyFlags & 18L) != 0L) {
        boolean HomeComponentGetVisibility = false;
        // A null component counts as not visible, so offerCardVisibility becomes 8 (View.GONE)
        // instead of 0 (View.VISIBLE).
        if (HomeComponent != null) {
          HomeComponentGetVisibility = HomeComponent.getVisibility();
        }

        if ((dirtyFlags & 18L) != 0L) {
          if (HomeComponentGetVisibility) {
            dirtyFlags |= 256L;
          } else {
            dirtyFlags |= 128L;
          }
        }

        if (HomeComponentGetVisibility) {
          offerCardVisibility = 0;
        } else {
          offerCardVisibility = 8;
        }
      }

      // The flag is read for any bit in mask 23, not only 21, because setOfferTitle also receives
      // it when just the component changed.
      ObservableBoolean vMProductsVisible = null;
      if (HomeViewModel != null) {
        vMProductsVisible = HomeViewModel.isProductsVisible();
      }

      // Moves observation to the current observable, or drops it when that is null, so a replaced
      // model stops triggering rebinds.
      this.updateRegistration(0, vMProductsVisible);
      if (vMProductsVisible != null) {
        productsVisible = vMProductsVisible.get();
      }

      if ((dirtyFlags & 21L) != 0L) {
        if ((dirtyFlags & 21L) != 0L) {
          if (productsVisible) {
            dirtyFlags |= 64L;
          } else {
            dirtyFlags |= 32L;
          }
        }

        // Example: a flag holding false, or no model, gives 8 and hides sectionList.
        if (productsVisible) {
          sectionListVisibility = 0;
        } else {
          sectionListVisibility = 8;
        }
      }
    }

    String arabicTitleHomeComponent = null;
    if ((dirtyFlags & 1024L) != 0L) {
      if (HomeComponent != null) {
        arabicTitleHomeComponent = HomeComponent.getTitleAr();
      }
    }

    String englishTitleHomeComponent = null;
    if ((dirtyFlags & 512L) != 0L) {
      if (HomeComponent != null) {
        englishTitleHomeComponent = HomeComponent.getTitleEn();
      }
    }

    // Example: with RTL supported, bit 1024 was set and getTitleAr ran, so the Arabic title is
    // passed on; with no component the title stays null.
    if ((dirtyFlags & 23L) != 0L) {
      if (UiUtil.isLanguageRTLSupported()) {
        homeComponentGetTitleEnHomeComponent = arabicTitleHomeComponent;
      } else {
        homeComponentGetTitleEnHomeComponent = englishTitleHomeComponent;
      }
    }

    if ((dirtyFlags & 21L) != 0L) {
      HomeViewBindings.setOfferCardHeight(this.offerCard, productsVisible);
      this.sectionList.setVisibility(sectionListVisibility);
    }

    // Only invalidateAll sets bit 16, so the listener is attached once; a new
    // OfferContainerClickListener needs no reattach because the click reads the field.
    if ((dirtyFlags & 16L) != 0L) {
      this.offerCard.setOnClickListener(this.offerClickListener);
    }

    if ((dirtyFlags & 18L) != 0L) {
      this.offerCard.setVisibility(offerCardVisibility);
    }

    if ((dirtyFlags & 23L) != 0L) {
      HomeViewBindings.setOfferTitle(this.subtitleText, HomeComponent, homeComponentGetTitleEnHomeComponent, this.bannerImage, this.titleText, productsVisible, this.rootLayout);
    }

  }

  @Override
  public void setOfferContainerClickListener(@Nullable OfferContainerClickListener OfferContainerClickListener) {
    super.mOfferClickListener = OfferContainerClickListener;
    synchronized(this) {
      // Bit 8 is in no mask that executeBindings tests.
      this.mDirtyFlags |= 8L;
    }

    this.notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // The listener is read at click time; with no listener the click is ignored, and sourceId is
    // unused since only one ClickHandler exists.
    OfferContainerClickListener listener = super.mOfferClickListener;
    boolean listenerSet = listener != null;
    if (listenerSet) {
      listener.clickOfferContainer();
    }

  }
}
