/*
 * Shows a location's display name in a text view and passes clicks on that view to an item click
 * listener. Each setter, and each change reported by the observed location, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings reads and clears those bits under the lock,
 * then updates only the views whose bits are set. The location sits in observed slot 0, so a
 * change to its displayName marks the text for refresh without a new setLocation call.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryaddress.CityDistrictAdapter;
import com.selravik.checkout.BaseLocation;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;

public class AdapterBottomLayoutBindingImpl extends LocationItemBinding implements
    ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Both are null because this layout has no included layouts and no views that are found only by
   * id.
   */
  private static final SparseIntArray sViewsWithIds = null;
  private final android.widget.LinearLayout layoutRoot;
  private final View.OnClickListener clickListener;

  /**
   * All bits start set, and the constructor's invalidateAll call then replaces them with 0x8.
   */
  private long mDirtyFlags = -1L;

  public AdapterBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps two views from the layout: index 0 is the root layout and index 1 is the address text
    // view.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private AdapterBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves one observed slot, which setLocation fills.
    super(bindingComponent, root, 1, (android.widget.TextView) bindings[1]);
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that were used to find these views while mapping.
    this.layoutRoot.setTag(null);
    this.addressView.setTag(null);
    setRootTag(root);
    // Sends clicks back to _internalCallbackOnClick with source id 1.
    this.clickListener = new ClickHandler(this, 1);
    // Forces a first pass that attaches the click listener and sets the text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment drops other pending bits, because 0x8 is inside every mask that
      // executeBindings tests, so a full pass follows.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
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

  /**
   * Returns false for any variable id other than the two handled here, so the caller can tell the
   * variable was not applied.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.itemClickListener == variableId) {
      setItemClickListener((CityDistrictAdapter.OnItemClickListener) variable);
    } else if (BR.location == variableId) {
      setLocation((BaseLocation) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemClickListener(
      CityDistrictAdapter.OnItemClickListener ItemClickListener) {
    this.itemClickListener = ItemClickListener;
    synchronized (this) {
      // No mask in executeBindings includes bit 0x2, so a new listener changes no view; the click
      // callback reads the field when a click happens.
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(BR.itemClickListener);
    super.requestRebind();
  }

  @Override
  public void setLocation(BaseLocation Location) {
    // Moves the observer in slot 0 from the old location to the new one before the field is
    // replaced.
    updateRegistration(0, Location);
    this.location = Location;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.location);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeLocationField((BaseLocation) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLocationField(BaseLocation LocationField, int fieldId) {
    // BR._all means the whole location object changed, so it is treated like a new location.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == BR.displayName) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseLocation locationLocation = location;
    java.lang.String locationDisplayName = null;
    // The mask 0xd is 0x1, 0x4 and 0x8 together. For example, a displayName change gives 0x4, 0x4
    // & 0xd is nonzero, and the name is read again; a listener change alone gives 0x2, which
    // leaves the text unchanged.
    if (((dirtyFlags & 0xdL) != 0)) {

      if (locationLocation != null) {
        // read location.displayName
        locationDisplayName = locationLocation.getDisplayName();
      }
    }
    // The listener is attached only on a full invalidate, since clickListener never changes after
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {
      this.addressView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.addressView, locationDisplayName);
    }
  }

  /**
   * Ignores sourceId and the clicked view, and always passes 0 to onItemClick when a listener is
   * set.
   */
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    {
      CityDistrictAdapter.OnItemClickListener itemClickListener = this.itemClickListener;
      boolean itemClickListenerJavaLangObjectNull = false;

      itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
      if (itemClickListenerJavaLangObjectNull) {
        itemClickListener.onItemClick(0);
      }
    }
  }

  /* flag mapping
      flag 0 (0x1L): location
      flag 1 (0x2L): itemClickListener
      flag 2 (0x4L): location.displayName
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
