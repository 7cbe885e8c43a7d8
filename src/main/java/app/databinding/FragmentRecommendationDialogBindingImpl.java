/*
 * Binds a recommendation dialog layout to a RecommendationDialogVM. It observes three LiveData
 * values from the view model (title, recommended product list and error message) plus three plain
 * variables, and pushes them into the title text, the item list adapter and the subtitle text.
 * Each setter or LiveData change ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose mask matches. Footer clicks
 * go through a ClickHandler to _internalCallbackOnClick, which forwards them to the current
 * WishlistDialogListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.selravik.base.products.model.RecommendedItem;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogVM;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;

import callback.ClickHandler;
import app.click.WishlistDialogListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentRecommendationDialogBindingImpl extends RecommendationDialogBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * mapBindings places these three views, found by id, at slots 5 to 7 of its 8-slot array, and
   * the private constructor casts them for the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.barrier, 5);
    sViewsWithIds.put(R.id.cl_error_view, 6);
    sViewsWithIds.put(R.id.iv_error_icon, 7);
  }

  // views
  private final ConstraintLayout rootLayout;
  /**
   * Created once in the constructor and attached to the footer on a full rebind; it looks up the
   * click listener only when a click happens.
   */
  private final android.view.View.OnClickListener clickCallback;

  // bit flags of the variables and observed fields waiting to be rebound
  private long mDirtyFlags = -1L;

  /**
   * Bit 0x10 appears only in mask 0x7a, so a new listener rebuilds the product list adapter but
   * leaves the title and subtitle alone; id 32 matches the one setVariable accepts.
   */
  @Override
  public void setClickListener(
      final WishlistDialogListener clickListener) {

      this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  /**
   * Bit 0x8 also feeds only mask 0x7a, because the animation flag is used only by the list adapter
   * helper.
   */
  @Override
  public void setShowOutgoingAnimation(
      final java.lang.Boolean showOutgoingAnimation) {

    this.mShowOutgoingAnimation = showOutgoingAnimation;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }
  /**
   * Bit 0x20 is in all three masks, since every LiveData has to be read and registered again from
   * the new view model.
   */
  public void setViewModel(
      final RecommendationDialogVM viewModel) {

    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  public FragmentRecommendationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentRecommendationDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observed LiveData slots, matching local ids 0 to 2 used by
    // onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.Barrier) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.footerText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.itemList.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickHandler(this, 1);
    // Forces the first executeBindings to fill every view and attach the footer listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 alone is enough because every mask in executeBindings includes it; any other
        // pending bits it replaces would be rebound anyway.
        mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, Object variable)  {
    // Ids this layout does not declare return false, so the caller can tell the variable was not
    // applied.
    boolean variableSet = true;
    if (162 == variableId) {
      setShowOutgoingAnimation((java.lang.Boolean) variable);
    }
    else if (32 == variableId) {
      setClickListener((WishlistDialogListener) variable);
    }
    else if (184 == variableId) {
      setViewModel((RecommendationDialogVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is the title, 1 the product
    // list, 2 the error message.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((LiveData<String>) object, fieldId);
      case 1 :
        return onRecommendedProductsChanged((androidx.lifecycle.MutableLiveData<ArrayList<RecommendedItem>>) object, fieldId);
      case 2 :
        return onErrorMessageChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(LiveData<String> viewModelTitle, int fieldId) {
    // A LiveData update arrives with fieldId 0; marking 0x1 and returning true lets the base class
    // schedule a rebind that touches only the title.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onRecommendedProductsChanged(androidx.lifecycle.MutableLiveData<ArrayList<RecommendedItem>> viewModelRecommendedProductList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onErrorMessageChanged(LiveData<String> viewModelErrorMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during binding sets fresh
      // bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitleGet = null;
    java.lang.Boolean showOutgoingAnimation = this.mShowOutgoingAnimation;
    WishlistDialogListener clickListener = this.mClickListener;
    java.util.ArrayList<com.selravik.base.products.model.RecommendedItem> viewModelRecommendedProductListGet = null;
    androidx.lifecycle.LiveData<String> viewModelErrorMessage = null;
    java.lang.String viewModelErrorMessageGet = null;
    LiveData<ArrayList<RecommendedItem>> viewModelRecommendedProductList = null;
    RecommendationDialogVM viewModel = this.mViewModel;
    androidx.lifecycle.LiveData<String> viewModelTitle = null;
    boolean showOutgoingAnimationBoolean = false;

    // safeUnbox turns a null Boolean into false, so an unset animation flag binds as false.
    if ((dirtyFlags & 0x7aL) != 0) {



            // read safeUnbox(showOutgoingAnimation)
            showOutgoingAnimationBoolean = ViewDataBinding.safeUnbox(showOutgoingAnimation);
    }

    // Mask 0x61 covers invalidation, the view model and the title bit. If only the title LiveData
    // fired, dirtyFlags is 0x1: 0x1 & 0x61 is nonzero, while 0x1 & 0x7a and 0x1 & 0x64 are zero,
    // so only titleText is rebound.
    if ((dirtyFlags & 0x61L) != 0) {


        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        // Registering null when there is no view model stops observing the previous title
        // LiveData; slot 0 routes future changes to onTitleChanged.
        updateLiveDataRegistration(0, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGet = viewModelTitle.getValue();
        }
    }
    if ((dirtyFlags & 0x7aL) != 0) {

        if (viewModel != null) {
          // read viewModel.recommendedProductList
          viewModelRecommendedProductList = viewModel.getRecommendedProductList();
        }
        // Slot 1 routes product list changes to onRecommendedProductsChanged.
        updateLiveDataRegistration(1, viewModelRecommendedProductList);


        if (viewModelRecommendedProductList != null) {
          // read viewModel.recommendedProductList.getValue()
          viewModelRecommendedProductListGet = viewModelRecommendedProductList.getValue();
        }
    }
    if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.errorMessage
          viewModelErrorMessage = viewModel.getErrorMessage();
        }
        // Slot 2 routes error message changes to onErrorMessageChanged.
        updateLiveDataRegistration(2, viewModelErrorMessage);


        if (viewModelErrorMessage != null) {
          // read viewModel.errorMessage.getValue()
          viewModelErrorMessageGet = viewModelErrorMessage.getValue();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x40L) != 0) {

      // clickCallback never changes, so it is attached only on the full-invalidation bit; a later
      // listener still takes effect because the callback reads mClickListener at click time.
      this.footerText.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x7aL) != 0) {

      // The list value (null with no view model or no value), the current listener and the unboxed
      // flag are passed together, so a change to any input in mask 0x7a reruns this call.
      ProductDetailBindingAdapterKt.setRecommendedDialogProductAdapter(this.itemList, viewModelRecommendedProductListGet, clickListener, showOutgoingAnimationBoolean);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      // With no view model or no error value, null is passed as the text.
      TextViewBindingAdapter.setText(this.subtitleText, viewModelErrorMessageGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // clickListener
    WishlistDialogListener clickListener = this.mClickListener;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;



    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {
      clickListener.onDoneButtonClick();
    }
  }

}
