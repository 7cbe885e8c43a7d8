/*
 * Binds the adjust-product layout to a delivery stock view model; the only work it binds is two
 * click listeners, not displayed data. The constructor maps six views, passes three of them to the
 * parent, wraps a button and a linear layout in ClickHandler instances numbered 1 and 2, and then
 * calls invalidateAll. The first executeBindings after that attaches both listeners. Later clicks
 * come back through _internalCallbackOnClick, which reads the view model at click time.
 * setViewModel marks flag 0x1, which no branch of executeBindings tests, so a new model reaches
 * clicks without any view being rebound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.checkout.stock.DeliveryStockViewModel;

public class AdjustProductBindingImpl extends AdjustProductBinding implements ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps the ids of views that have no binding expression to their slots in the array that
   * mapBindings fills; the other slots are located by their layout tags.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.adjustProductIcon, 3);
    viewIdMap.put(R.id.descriptionText, 4);
    viewIdMap.put(R.id.titleText, 5);
  }
  // views
  private final RelativeLayout rootLayout;

  private final Button actionButton;

  private final LinearLayout changeLayout;

  private final android.view.View.OnClickListener firstClickListener;

  private final android.view.View.OnClickListener secondClickListener;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x2 is the full-refresh flag set by invalidateAll, so the listeners are attached after
    // invalidateAll and not after setViewModel.
    if ((dirtyFlags & 0x2L) != 0) {

        this.actionButton.setOnClickListener(firstClickListener);
        this.changeLayout.setOnClickListener(secondClickListener);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // sourceId matches the number each ClickHandler was built with: 1 for the action button, 2 for
    // the change layout.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.garvatro.ui.base.DeliveryViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.returnToCart();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        DeliveryStockViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // As in case 1, a click with no view model is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickAdjustProduct(viewModel, false);
        }
        break;
      }
    }
  }

  public AdjustProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root, the button and the change layout at 0 to 2, and the icon, description
    // and title at 3, 4 and 5 through viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private AdjustProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because nothing is observed; this is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton = (android.widget.Button) bindings[1];
    this.actionButton.setTag(null);
    this.changeLayout = (android.widget.LinearLayout) bindings[2];
    this.changeLayout.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new ClickHandler(this, 1);
    secondClickListener = new ClickHandler(this, 2);
    // Sets the full-refresh flag and requests a rebind, so the listeners are attached on the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending 0x1 from setViewModel is dropped; no branch
        // reads 0x1 anyway.
        mDirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setViewModel(DeliveryStockViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.viewModel returns false and leaves the state unchanged.
    if (BR.viewModel == variableId) {
        setViewModel((DeliveryStockViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = -1L;
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
  flag mapping end*/
}
