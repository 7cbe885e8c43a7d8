/*
 * Declares the base binding for an address book row: six view references, plus a user address and
 * a click listener that subclasses set through the abstract setters. The getters return the value
 * most recently stored in these protected fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.addressbook.AddressBookAdapter;
import com.selravik.checkout.UserAddress;

public abstract class AddressBookItemBinding extends ViewDataBinding {

  /**
   * These fields are written only by subclass implementations of the setters below, and the
   * getters return them.
   */
  protected UserAddress userAddress;
  protected AddressBookAdapter.AddressClickListener itemClickListener;
  public final RadioButton radioButton;
  public final RelativeLayout rootLayout;
  public final ImageView editIcon;
  public final ImageView deleteIcon;
  public final TextView nameText;
  public final TextView addressText;

  /**
   * The local field count gives the number of observable slots that the subclass registers with
   * ViewDataBinding. The view arguments are stored as they are given.
   */
  protected AddressBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, RelativeLayout rootLayout, ImageView editIcon,
      ImageView deleteIcon, TextView nameText, TextView addressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.rootLayout = rootLayout;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.nameText = nameText;
    this.addressText = addressText;
  }

  public abstract void setItemClickListener(
      AddressBookAdapter.AddressClickListener ItemClickListener);

  public abstract void setUserAddress(UserAddress UserAddress);

  public UserAddress getUserAddress() {
    return userAddress;
  }

  public AddressBookAdapter.AddressClickListener getItemClickListener() {
    return itemClickListener;
  }
}
