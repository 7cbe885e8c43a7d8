/*
 * Wires a bottom sheet's two buttons to a listener and keeps its checkbox in two-way sync with the
 * view model's wishlist field. Clicks reach the listener through ClickHandler instances with
 * source ids 1 and 2, which _internalCallbackOnClick dispatches. User toggles are written back by
 * checkedChangeListener. Changes to the observable field arrive through onFieldChange and set bit
 * 0x1. executeBindings attaches the listeners only on a full refresh (0x8). It re-reads the
 * checked value whenever the field, the view model or a full refresh is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ui.callbacks.StoreActionListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;

import com.selravik.tortalio.ksa.view.combinations.view.CombinationsTelemetryVM;
import com.selravik.ksa.tortalio.R;

public class BottomSheetButtonsBinding extends BottomSheetNotBuyableBinding implements ClickHandler.ClickCallback {
  
  private static final IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // These two text views have no bindings and are located through their resource ids; they land
    // in array slots 4 and 5.
    sViewsWithIds.put(R.id.tv_sorry, 4);
    sViewsWithIds.put(R.id.tv_you_can_still, 5);
  }
  
  
  // views
  private final LinearLayout buttonsLayout;
  
  private final View.OnClickListener continueClickListener;
  
  private final View.OnClickListener cancelClickListener;
  
  /**
   * Runs when the user toggles the checkbox. If the view model or its field is null, the value is
   * dropped.
   */
  private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the checkbox state back into viewModel.isWishlistCheckboxSelected()
      boolean checkBoxisChecked = BottomSheetButtonsBinding.this.checkBox.isChecked();
      // viewModel
      CombinationsTelemetryVM viewModel = BottomSheetButtonsBinding.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      androidx.databinding.ObservableField<java.lang.Boolean> viewModelWoEnabled = null;
      boolean viewModelWoEnabledJavaLangObjectNull = false;
      
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        
        viewModelWoEnabled = viewModel.isWishlistCheckboxSelected();
        viewModelWoEnabledJavaLangObjectNull = (viewModelWoEnabled) != (null);
        if (viewModelWoEnabledJavaLangObjectNull) {
          viewModelWoEnabled.set(checkBoxisChecked);
        }
      }
    }
  };
  
  private long dirtyFlags = -1L;
  
  public BottomSheetButtonsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BottomSheetButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: local field 0 is the wishlist ObservableField registered in
    // executeBindings.
    super(bindingComponent, root, 1
      , (android.widget.Button) bindings[3]
      , (android.widget.Button) bindings[2]
      , (android.widget.CheckBox) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.checkBox.setTag(null);
    this.buttonsLayout = (android.widget.LinearLayout) bindings[0];
    this.buttonsLayout.setTag(null);
    setRootTag(root);
    // listeners
    continueClickListener = new ClickHandler(this, 1);
    // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick switches
    // on.
    cancelClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-refresh bit, and it is part of both masks used in executeBindings.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids match the setters' notifyPropertyChanged calls; an unknown id returns false.
    if (93 == variableId) {
      setListener((StoreActionListener.BottomSheetListener) variable);
    }
    else if (184 == variableId) {
      setViewModel((CombinationsTelemetryVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setListener(StoreActionListener.BottomSheetListener listener) {
    this.listener = listener;
    synchronized(this) {
      // Bit 0x2 lies outside both masks used in executeBindings. The listener is read when a click
      // happens, so no view needs rebinding.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(93);
    super.requestRebind();
  }
  public void setViewModel(CombinationsTelemetryVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists. Returning true tells the base class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onWishlistCheckboxChanged((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onWishlistCheckboxChanged(ObservableField<Boolean> viewModelWoEnabled, int fieldId) {
    // fieldId 0 means the whole field changed; this sets bit 0x1 so the checkbox is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // CombinationsTelemetryVM
    CombinationsTelemetryVM viewModel = this.viewModel;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelWoEnabled = null;
    boolean viewModelWoEnabledGet = false;
    
    // 0xd combines field 0x1, view model 0x4 and full refresh 0x8.
    if ((dirtyFlags & 0xdL) != 0) {
      
      if (viewModel != null) {
        viewModelWoEnabled = viewModel.isWishlistCheckboxSelected();
      }
      // Re-registering with the current field, or with null, moves the observer off a previous
      // view model's field, so old fields stop causing rebinds.
      updateRegistration(0, viewModelWoEnabled);
      // safeUnbox maps a null field or a null value to false, so the checkbox ends up unchecked
      // rather than throwing.
      viewModelWoEnabledGet = ViewDataBinding.safeUnbox(viewModelWoEnabled != null ? viewModelWoEnabled.get() : null);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      
      this.primaryButton.setOnClickListener(continueClickListener);
      this.secondaryButton.setOnClickListener(cancelClickListener);
      // Passing null as the first listener leaves only the inverse listener that writes back to
      // the view model.
      CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedChangeListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      
      CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelWoEnabledGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // StoreActionListener
    StoreActionListener.BottomSheetListener listener = this.listener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    
    // Source 1 is the primary (continue) button and 2 the secondary (cancel) button; a null
    // listener makes either click a no-op.
    switch(sourceId) {
      case 1: {
        
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onContinueBottomSheetClick();
        }
        break;
      }
      case 2: {
        
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
          listener.onCancelSheetBottomSheetClick();
        }
        break;
      }
    }
  }
}
