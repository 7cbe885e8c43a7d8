/*
 * Data-binding holder for a selectable address row with an address layout and a radio button. It
 * binds a UserAddress and the adapter's address click listener. Its static inflate methods create
 * a binding from the new_address_list_adapter layout without attaching it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryAddressAdapter;
import com.selravik.ksa.tortalio.R;

public abstract class NewAddressListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final RadioButton addressButton;

  /**
   * Holds the address shown by this row; a concrete subclass sets it through setUserAddress.
   */
  @Bindable
  protected UserAddress userAddress;
  @Bindable
  protected HomeDeliveryAddressAdapter.AddressClickListener itemClickListener;

  protected NewAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLayout, RadioButton addressButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.addressButton = addressButton;
  }

  public abstract void setUserAddress(@Nullable UserAddress userAddress);

  public abstract void setItemClickListener(
      @Nullable HomeDeliveryAddressAdapter.AddressClickListener itemClickListener);

  /**
   * Uses DataBindingUtil's default component and delegates to the two-argument overload.
   */
  @NonNull
  public static NewAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is marked deprecated but is still the path the single-argument inflate uses.
   */
  @Deprecated
  @NonNull
  public static NewAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root is not yet in any
    // view hierarchy and the caller must add it.
    return ViewDataBinding.<NewAddressListBinding>inflateInternal(inflater, R.layout.new_address_list_adapter, null, false, component);
  }
}
