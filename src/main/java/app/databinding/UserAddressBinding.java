/*
 * Abstract base for an address entry with a name TextView and a LinearLayout container, holding a
 * UserAddress for a subclass to bind; no setter for it is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.UserAddress;

public abstract class UserAddressBinding extends ViewDataBinding {
  public final TextView name;

  public final LinearLayout addressContainer;

  protected UserAddress mUserAddress;

  protected UserAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, LinearLayout addressContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.addressContainer = addressContainer;
  }
}
