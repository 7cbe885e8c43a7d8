/*
 * Shows a container only while the view model reports loading, and forwards taps on the inner
 * layout to a history listener. The view model's isLoading ObservableBoolean is registered as
 * observed field 0, so its changes arrive through onFieldChange and set bit 0x1. executeBindings
 * then recomputes the container's visibility. Setting the listener (0x2) changes no view, because
 * the click callback reads the field when the tap happens. A full refresh (0x8) attaches the click
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.homescreen.listener.HomeScreenClickListener;

import com.selravik.tortalio.ksa.newHomeScreen.fragment.RecentlyViewedVM;
import com.selravik.ksa.tortalio.R;
import com.tortalio.api.base.BaseViewModel;

public class ClearHistoryBinding extends SearchHistoryBinding implements ClickHandler.ClickCallback {
  
  private static final IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // The list has no binding; it is found by id and lands in slot 3.
    sViewsWithIds.put(R.id.rlProductList, 3);
  }
  
  
  // views
  private final RelativeLayout rootLayout6;
  
  private final LinearLayout contentLayout;
  
  private final View.OnClickListener clickListener;
  
  private long dirtyFlags = -1L;
  
  public ClearHistoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ClearHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3 go to the superclass, while slots 0 and 1 are the root and the inner layout
    // kept here.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      );
    this.rootLayout6 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout6.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (31 == variableId) {
      setClearHistoryListener((HomeScreenClickListener.HistoryClickListener) variable);
    }
    else if (184 == variableId) {
      setViewModel((RecentlyViewedVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setClearHistoryListener(HomeScreenClickListener.HistoryClickListener clearHistoryListener) {
    this.mClearHistoryListener = clearHistoryListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setViewModel(RecentlyViewedVM viewModel) {
    // Stored in the superclass's mSearchHistoryVM; executeBindings reads it only as a
    // BaseViewModel to reach isLoading.
    this.mSearchHistoryVM = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean isLoading, int fieldId) {
    // fieldId 0 signals that the whole observable changed; returning true asks the base class for
    // a rebind.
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
    BaseViewModel searchHistoryVM = this.mSearchHistoryVM;
    boolean isLoadingGet = false;
    androidx.databinding.ObservableBoolean isLoading = null;
    int rootLayoutVisibility = 0;
    
    // 0xd combines field 0x1, view model 0x4 and full refresh 0x8; a listener-only change skips
    // this block.
    if ((dirtyFlags & 0xdL) != 0) {
      
      if(searchHistoryVM != null) {
        isLoading = searchHistoryVM.isLoading();
      }
      // Registering null when there is no view model drops any observer left on a previous model's
      // isLoading.
      updateRegistration(0, isLoading);
      
      if(isLoading != null) {
        isLoadingGet = isLoading.get();
      }
      if((dirtyFlags & 0xdL) != 0) {
        if(isLoadingGet) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
      
      
      // Example: isLoading true gives VISIBLE; isLoading false, or no view model at all, gives
      // GONE.
      rootLayoutVisibility = (isLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      
      // Attached only on a full refresh, since the listener object never changes.
      this.contentLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      
      this.rootLayout.setVisibility(rootLayoutVisibility);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // HomeScreenClickListener.HistoryClickListener != null
    boolean historyClickListenerJavaLangObjectNull = false;
    // HomeScreenClickListener.HistoryClickListener
    HomeScreenClickListener.HistoryClickListener historyClickListener = this.mClearHistoryListener;
    
    
    
    // A null listener makes the tap do nothing.
    historyClickListenerJavaLangObjectNull = (historyClickListener) != (null);
    if (historyClickListenerJavaLangObjectNull) {
      
      historyClickListener.clickClickHistory();
    }
  }
}
