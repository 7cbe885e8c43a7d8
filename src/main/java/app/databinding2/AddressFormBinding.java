/*
 * Holds direct references to the views of an address entry form: nine text inputs, seven
 * TextInputLayout wrappers, a submit button, a save checkbox, a progress container and a form
 * container. It also has a nullable slot for an EditNAddDeliveryAddressViewModel. The class is
 * abstract and has no logic of its own. A concrete subclass resolves the views from the inflated
 * layout and passes them to the protected constructor, which stores each one in a public final
 * field. The view model slot starts as null, and nothing in this class assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddressFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox saveAddressCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextInputEditText firstNameInput;

  @NonNull
  public final TextInputEditText lastNameInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputEditText postalCodeInput;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RelativeLayout formContainer;

  /**
   * The TextInputLayout fields are the Material wrappers that show hints and errors. They arrive
   * as separate arguments from the inputs, so nothing here ties an input to its layout.
   */
  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout postalCodeLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * districtInput and hintField come last in the parameter list and have no TextInputLayout field
   * of their own.
   */
  @NonNull
  public final TextInputEditText districtInput;

  @NonNull
  public final TextInputEditText hintField;

  /**
   * Protected, so subclasses can read or replace it. It stays null until one of them does.
   */
  @Nullable
  protected EditNAddDeliveryAddressViewModel viewModel;

  /**
   * Arguments are positional and share types heavily: nine TextInputEditText and seven
   * TextInputLayout parameters. Swapping two of the same type still compiles but stores the wrong
   * view in a field.
   */
  protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckBox saveAddressCheckBox, ConstraintLayout rootLayout,
      TextInputEditText firstNameInput, TextInputEditText lastNameInput,
      TextInputEditText addressInput, TextInputEditText postalCodeInput,
      TextInputEditText cityInput, TextInputEditText phoneInput, TextInputEditText emailInput,
      FrameLayout progressContainer, RelativeLayout formContainer, TextInputLayout firstNameLayout,
      TextInputLayout lastNameLayout, TextInputLayout addressLayout,
      TextInputLayout postalCodeLayout, TextInputLayout cityLayout, TextInputLayout phoneLayout,
      TextInputLayout emailLayout, TextInputEditText districtInput, TextInputEditText hintField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.saveAddressCheckBox = saveAddressCheckBox;
    this.rootLayout = rootLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.addressInput = addressInput;
    this.postalCodeInput = postalCodeInput;
    this.cityInput = cityInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.progressContainer = progressContainer;
    this.formContainer = formContainer;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.addressLayout = addressLayout;
    this.postalCodeLayout = postalCodeLayout;
    this.cityLayout = cityLayout;
    this.phoneLayout = phoneLayout;
    this.emailLayout = emailLayout;
    this.districtInput = districtInput;
    this.hintField = hintField;
  }
}
