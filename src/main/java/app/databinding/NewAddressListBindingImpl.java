package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import callback.ClickHandler;
import com.selravik.checkout.UserAddress;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryAddressAdapter;

/**
 * Binding of R.layout.new_address_list_adapter: one saved address of the home-delivery list, a
 * radio button labelled with the address; a tap on the row or the button goes to the address
 * click listener (HomeDeliveryAddressAdapter).
 */
public class NewAddressListBindingImpl extends NewAddressListBinding implements ClickHandler.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_layout, 1);
    sViewsWithIds.put(R.id.address_button, 2);
  }

  private long dirtyFlags = -1L;
  private final View.OnClickListener rowClick;

  public NewAddressListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 views: 0 is the root, then by id 1 address_layout, 2 address_button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NewAddressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (RadioButton) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    this.rowClick = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4L belongs to no variable and asks for a full pass.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 180 is BR.userAddress, 83 is BR.itemClickListener.
    if (180 == variableId) {
      setUserAddress((UserAddress) variable);
    } else if (83 == variableId) {
      setItemClickListener((HomeDeliveryAddressAdapter.AddressClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setUserAddress(@Nullable UserAddress value) {
    this.userAddress = value;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(180);
    super.requestRebind();
  }

  @Override
  public void setItemClickListener(@Nullable HomeDeliveryAddressAdapter.AddressClickListener value) {
    this.itemClickListener = value;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * A tap on the row or its radio button reports the choice to the listener, read at click time.
   * The binding knows no position; the adapter's listener reports its holder's own position.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    HomeDeliveryAddressAdapter.AddressClickListener listener = this.itemClickListener;
    if (listener != null) {
      listener.onRadioButtonClick(RecyclerView.NO_POSITION);
    }
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    UserAddress address = this.userAddress;
    // The radio button is labelled with the address line and the area, city and district.
    if ((flags & 0x5L) != 0 && address != null) {
      String line = address.getAddress1();
      String area = address.getDisplayAreaCityDistrict();
      String label = line == null || line.isEmpty() ? area
          : (area == null || area.isEmpty() ? line : line + "\n" + area);
      TextViewBindingAdapter.setText(this.addressButton, label);
    }
    if ((flags & 0x4L) != 0) {
      this.addressLayout.setOnClickListener(this.rowClick);
      this.addressButton.setOnClickListener(this.rowClick);
    }
  }
}
