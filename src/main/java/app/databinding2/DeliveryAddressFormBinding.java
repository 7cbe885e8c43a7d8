/*
 * Binds a delivery-address form to a view model: seven text inputs with their TextInputLayouts, a
 * delivery fee label and two included layouts are bound to the view model's user address,
 * form-error list, district-enabled flag and fee text. Observed objects report changes through
 * onFieldChange and its handlers, which set bits in mDirtyFlags. executeBindings takes a snapshot
 * of those bits, clears them and refreshes only the views whose masks overlap them. Typing flows
 * back through seven inverse listeners that write the text into the current UserAddress, and
 * clicks on two inputs reach the view model through ClickHandler callbacks. invalidateAll sets bit
 * 0x400, which every mask contains, so the constructor's call forces one full pass that also
 * attaches all listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.ui.base.DeliveryViewModel;
import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;
import com.garvatro.utils.CheckoutUtils;
import com.garvatro.utils.FormErrors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.BaseLocation;
import com.selravik.checkout.UserAddress;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class DeliveryAddressFormBinding extends AddDeliveryAddressBinding implements ClickHandler.ClickCallback {
  /**
   * Describes the two included layouts that mapBindings inflates into slots 17 and 18 of the
   * bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Maps view ids that have no binding expression to fixed slots 19 to 24, so mapBindings can find
   * those views by id rather than by binding tag.
   */
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Two-way listener for lastNameInput: the text is trimmed through CheckoutUtils.instance and
   * stored as address1 on the address currently held by the view model's LiveData. If the view
   * model, the LiveData, its value or the utility instance is null, the edit is dropped without
   * any error.
   */
  private InverseBindingListener address1Watcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.lastNameInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              CheckoutUtils checkoutUtils = CheckoutUtils.instance;
              if (checkoutUtils != null) {
                checkoutUtils.toTrim(text);
                userAddress.setAddress1(checkoutUtils.toTrim(text));
              } 
            } 
          } 
        } 
      }
    };
  
  /**
   * Two-way listener for streetInput. The raw, untrimmed text becomes the display name of the
   * address's cityArea. When no cityArea is set, typing changes nothing, because this listener
   * never creates one.
   */
  private InverseBindingListener cityAreaWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.streetInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              BaseLocation cityArea = userAddress.getCityArea();
              if (cityArea != null)
                cityArea.setDisplayName(text); 
            } 
          } 
        } 
      }
    };
  
  /**
   * Two-way listener for houseInput: the untrimmed text is written to the display name of the
   * address's district, and only when a district object already exists.
   */
  private InverseBindingListener districtWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.houseInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              BaseLocation district = userAddress.getDistrict();
              if (district != null)
                district.setDisplayName(text); 
            } 
          } 
        } 
      }
    };
  
  /**
   * Two-way listener for postcodeInput: the trimmed text is stored as the address's email. The
   * null chain is the same as in the other trimming listeners, so a missing link drops the edit.
   */
  private InverseBindingListener emailWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.postcodeInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              CheckoutUtils checkoutUtils = CheckoutUtils.instance;
              if (checkoutUtils != null) {
                checkoutUtils.toTrim(text);
                userAddress.setEmail(checkoutUtils.toTrim(text));
              } 
            } 
          } 
        } 
      }
    };
  
  /**
   * Two-way listener for cityInput: the trimmed text is stored as the address's first name.
   */
  private InverseBindingListener firstNameWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.cityInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              CheckoutUtils checkoutUtils = CheckoutUtils.instance;
              if (checkoutUtils != null) {
                checkoutUtils.toTrim(text);
                userAddress.setFirstName(checkoutUtils.toTrim(text));
              } 
            } 
          } 
        } 
      }
    };
  
  /**
   * Two-way listener for countryInput: the trimmed text is stored as the address's last name.
   */
  private InverseBindingListener lastNameWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.countryInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              CheckoutUtils checkoutUtils = CheckoutUtils.instance;
              if (checkoutUtils != null) {
                checkoutUtils.toTrim(text);
                userAddress.setLastName(checkoutUtils.toTrim(text));
              } 
            } 
          } 
        } 
      }
    };
  
  /**
   * Two-way listener for firstNameInput: the trimmed text is stored as the address's primary phone
   * number.
   */
  private InverseBindingListener phoneWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(DeliveryAddressFormBinding.this.firstNameInput);
        DeliveryViewModel deliveryViewModel = DeliveryAddressFormBinding.this.mViewModel;
        if (deliveryViewModel != null) {
          LiveData<UserAddress> liveData = deliveryViewModel.getUserAddress();
          if (liveData != null) {
            UserAddress userAddress = liveData.getValue();
            if (userAddress != null) {
              CheckoutUtils checkoutUtils = CheckoutUtils.instance;
              if (checkoutUtils != null) {
                checkoutUtils.toTrim(text);
                userAddress.setPrimaryPhoneNumber(checkoutUtils.toTrim(text));
              } 
            } 
          } 
        } 
      }
    };
  
  /**
   * Sends clicks on streetInput to _internalCallbackOnClick with id 1.
   */
  private final View.OnClickListener cityClickListener;
  
  /**
   * Included binding in slot 17. It receives the view model and is executed after this binding on
   * every pass.
   */
  private final BaseDeliveryBinding dateTimeDisabledBinding;
  
  /**
   * Sends clicks on houseInput to _internalCallbackOnClick with id 2.
   */
  private final View.OnClickListener districtClickListener;
  
  private final TextView deliveryFeeView;
  
  /**
   * Bit set of pending work. The bits are 0x1 cityArea, 0x2 fee text, 0x4 address LiveData, 0x8
   * district, 0x10 form errors, 0x20 district-enabled, 0x40 address object, 0x80 view model, 0x100
   * cityArea name, 0x200 district name and 0x400 full rebind. Reads and writes happen under the
   * instance lock. The initial -1 sets every bit until invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * Included binding in slot 18. No variable is set on it here, but it is invalidated, executed
   * and given the lifecycle owner together with this binding.
   */
  private final ConstraintImageBinding paymentDisabledBinding;
  
  private final LinearLayout topLayout;
  
  private final LinearLayout bottomLayout;
  
  static {
    // Twenty-three index slots are reserved, and only index 1, the bottom LinearLayout, is given
    // includes.
    sIncludes = new ViewDataBinding.IncludedLayouts(23);
    // The layout names, the slot numbers 17 and 18 and the layout resources are paired by
    // position, so all three arrays must keep the same order.
    sIncludes.setIncludes(1, new String[] { "datetime_common_disabled_component", "payment_common_disabled_component" }, new int[] { 17, 18 }, new int[] { R.layout.datetime_common_disabled_component, R.layout.payment_common_disabled_component });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_image, 19);
    sViewsWithIds.put(R.id.title_text, 20);
    sViewsWithIds.put(R.id.form_scroll, 21);
    sViewsWithIds.put(R.id.end_image, 22);
    sViewsWithIds.put(R.id.et_address, 23);
    sViewsWithIds.put(R.id.iv_delivery_price_loader, 24);
  }
  
  /**
   * 25 slots: the root and bound views at 0–16, the two included layouts at 17 and 18, and the
   * id-only views at 19–24.
   */
  public DeliveryAddressFormBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 25, sIncludes, sViewsWithIds));
  }
  
  /**
   * Receives the slot array from mapBindings. It passes the inputs, layouts and id-only views to
   * the superclass in the order that superclass expects, then keeps the views it needs itself.
   */
  private DeliveryAddressFormBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 7, (TextInputEditText)paramArrayOfObject[4], (TextInputEditText)paramArrayOfObject[6], (TextInputEditText)paramArrayOfObject[16], (TextInputEditText)paramArrayOfObject[10], (TextInputEditText)paramArrayOfObject[12], (TextInputEditText)paramArrayOfObject[14], (TextInputEditText)paramArrayOfObject[8], (ImageView)paramArrayOfObject[22], (ImageView)paramArrayOfObject[19], (ScrollView)paramArrayOfObject[21], (TextInputLayout)paramArrayOfObject[3], (TextInputLayout)paramArrayOfObject[5], (TextInputLayout)paramArrayOfObject[15], (TextInputLayout)paramArrayOfObject[9], (TextInputLayout)paramArrayOfObject[11], (TextInputLayout)paramArrayOfObject[13], (TextInputLayout)paramArrayOfObject[7], (TextView)paramArrayOfObject[20], (TextInputEditText)paramArrayOfObject[23], (ImageView)paramArrayOfObject[24]);
    // mapBindings used these binding tags to locate the views. Clearing them afterwards means the
    // views no longer carry binding tags.
    this.streetInput.setTag(null);
    this.houseInput.setTag(null);
    this.postcodeInput.setTag(null);
    this.cityInput.setTag(null);
    this.countryInput.setTag(null);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.topLayout = (LinearLayout)paramArrayOfObject[0];
    this.topLayout.setTag(null);
    this.bottomLayout = (LinearLayout)paramArrayOfObject[1];
    this.bottomLayout.setTag(null);
    // Included bindings are registered as contained, so the superclass treats them as children of
    // this binding.
    this.dateTimeDisabledBinding = (BaseDeliveryBinding)paramArrayOfObject[17];
    setContainedBinding(this.dateTimeDisabledBinding);
    this.paymentDisabledBinding = (ConstraintImageBinding)paramArrayOfObject[18];
    setContainedBinding(this.paymentDisabledBinding);
    this.deliveryFeeView = (TextView)paramArrayOfObject[2];
    this.deliveryFeeView.setTag(null);
    this.streetLayout.setTag(null);
    this.houseLayout.setTag(null);
    this.postcodeLayout.setTag(null);
    this.cityLayout.setTag(null);
    this.countryLayout.setTag(null);
    this.firstNameLayout.setTag(null);
    this.lastNameLayout.setTag(null);
    // Tags the root view with this binding, so the binding can later be looked up from the view.
    setRootTag(paramView);
    // The ids given here are the ones _internalCallbackOnClick switches on, so the two places must
    // stay in step.
    this.cityClickListener = new ClickHandler(this, 1);
    this.districtClickListener = new ClickHandler(this, 2);
    // Forces the first full pass, which attaches the click listeners, text listeners and
    // error-reset bindings that exist only under bit 0x400.
    invalidateAll();
  }
  
  /**
   * Entry point for ClickHandler. Id 1 (streetInput) flags a city click on the view model and id 2
   * (houseInput) flags a district click. Any other id is ignored, and so is a click while no view
   * model is set.
   */
  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    if (paramInt != 1) {
      if (paramInt == 2) {
        DeliveryAddressViewModel deliveryAddressViewModel = this.mViewModel;
        if (deliveryAddressViewModel != null)
          deliveryAddressViewModel.setDistrictClick(true); 
      } 
    } else {
      DeliveryAddressViewModel deliveryAddressViewModel = this.mViewModel;
      if (deliveryAddressViewModel != null)
        deliveryAddressViewModel.setCityClick(true); 
    } 
  }
  
  /**
   * Recomputes all view state from the view model, limited to the groups whose dirty bits are set.
   * Extra bits above 0x400 are ORed into the local copy only. They record which branch a decision
   * took so that later blocks can test them, for example 0x800 when the street is not missing or
   * 0x80000 when the email is not missing.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Only the snapshot and the clearing happen under the lock. Changes that arrive during the
    // rest of the pass set new bits and cause a later pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    DeliveryAddressViewModel deliveryAddressViewModel = this.mViewModel;
    boolean missingEmail;
    boolean districtEnabledValue;
    String firstNameError;
    String address1Text;
    String lastNameError;
    boolean missingMobileNumber;
    String firstNameText;
    String emailText;
    String phoneText;
    String cityAreaName;
    String districtName;
    String lastNameText;
    boolean missingStreetBuilding;
    String districtError;
    String cityError;
    String deliveryFee;
    ObservableArrayList formErrors;
    // 0x7ff covers every real dirty bit. When none is set, every derived value defaults to null or
    // false.
    if ((0x7ffL & dirtyFlags) != 0L) {
      // The fee text depends on bits 0x2, 0x80 and 0x400. Registering slot 1 moves the change
      // listener onto whichever ObservableField is current.
      if ((dirtyFlags & 0x482L) != 0L) {
        ObservableField<String> deliveryFeeText;
        if (deliveryAddressViewModel != null) {
          deliveryFeeText = deliveryAddressViewModel.getDeliveryFeeText();
        } else {
          deliveryFeeText = null;
        } 
        updateRegistration(1, deliveryFeeText);
        if (deliveryFeeText != null) {
          deliveryFee = deliveryFeeText.get();
        } else {
          deliveryFee = null;
        } 
      } else {
        deliveryFee = null;
      } 
      // Mask 0x7cd takes in every bit that can change the address or its locations. The LiveData
      // is observed in slot 2 and the address object itself in slot 6.
      if ((dirtyFlags & 0x7cdL) != 0L) {
        LiveData<UserAddress> userAddress;
        if (deliveryAddressViewModel != null) {
          userAddress = deliveryAddressViewModel.getUserAddress();
        } else {
          userAddress = null;
        } 
        updateLiveDataRegistration(2, userAddress);
        UserAddress address;
        if (userAddress != null) {
          address = userAddress.getValue();
        } else {
          address = null;
        } 
        updateRegistration(6, address);
        // Mask 0x5c5 covers the cityArea object (0x1) and its display-name change (0x100), plus
        // the bits that replace the whole address.
        if ((dirtyFlags & 0x5c5L) != 0L) {
          BaseLocation cityArea;
          if (address != null) {
            cityArea = address.getCityArea();
          } else {
            cityArea = null;
          } 
          updateRegistration(0, cityArea);
          if (cityArea != null) {
            cityAreaName = cityArea.getDisplayName();
          } else {
            cityAreaName = null;
          } 
        } else {
          cityAreaName = null;
        } 
        // The five plain text fields refresh only for 0x4, 0x40, 0x80 or 0x400. A change to a
        // single property such as first name is not routed here by onAddressChanged.
        if ((dirtyFlags & 0x4c4L) != 0L) {
          String firstName;
          String primaryPhoneNumber;
          String lastName;
          String email;
          String address1;
          if (address != null) {
            firstName = address.getFirstName();
            primaryPhoneNumber = address.getPrimaryPhoneNumber();
            lastName = address.getLastName();
            email = address.getEmail();
            address1 = address.getAddress1();
          } else {
            primaryPhoneNumber = null;
            lastName = null;
            email = null;
            address1 = null;
            firstName = null;
          } 
          // Unlike the listeners, this path does not check CheckoutUtils.instance for null before
          // trimming.
          CheckoutUtils checkoutUtils = CheckoutUtils.instance;
          firstNameText = checkoutUtils.toTrim(firstName);
          phoneText = checkoutUtils.toTrim(primaryPhoneNumber);
          lastNameText = checkoutUtils.toTrim(lastName);
          emailText = checkoutUtils.toTrim(email);
          address1Text = checkoutUtils.toTrim(address1);
        } else {
          address1Text = null;
          firstNameText = null;
          phoneText = null;
          lastNameText = null;
          emailText = null;
        } 
        // Mask 0x6cc is the district counterpart of 0x5c5: 0x8 for the object and 0x200 for its
        // display name.
        if ((dirtyFlags & 0x6ccL) != 0L) {
          BaseLocation district;
          if (address != null) {
            district = address.getDistrict();
          } else {
            district = null;
          } 
          updateRegistration(3, district);
          if (district != null) {
            districtName = district.getDisplayName();
          } else {
            districtName = null;
          } 
        } else {
          districtName = null;
        } 
      } else {
        address1Text = null;
        firstNameText = null;
        phoneText = null;
        lastNameText = null;
        emailText = null;
        districtName = null;
        cityAreaName = null;
      } 
      // Mask 0x490 covers form-error changes (0x10), a new view model and a full rebind. Inside
      // this block each "missing" flag is turned into a branch bit and into an error string.
      long formErrorsFlags = dirtyFlags & 0x490L;
      if (formErrorsFlags != 0L) {
        if (deliveryAddressViewModel != null) {
          formErrors = deliveryAddressViewModel.getFormErrors();
        } else {
          formErrors = null;
        } 
        updateRegistration(4, formErrors);
        boolean missingLastName;
        boolean missingDistrict;
        boolean missingCity;
        boolean missingFirstName;
        // A null error list counts as no errors, so every missing flag is false.
        if (formErrors != null) {
          missingFirstName = formErrors.contains(FormErrors.MISSING_FIRST_NAME);
          missingCity = formErrors.contains(FormErrors.MISSING_CITY);
          missingStreetBuilding = formErrors.contains(FormErrors.MISSING_STREET_BUILDING);
          missingEmail = formErrors.contains(FormErrors.MISSING_EMAIL);
          missingLastName = formErrors.contains(FormErrors.MISSING_LAST_NAME);
          missingDistrict = formErrors.contains(FormErrors.MISSING_DISTRICT);
          missingMobileNumber = formErrors.contains(FormErrors.MISSING_MOBILE_NUMBER);
        } else {
          missingStreetBuilding = false;
          missingMobileNumber = false;
          missingFirstName = false;
          missingCity = false;
          missingEmail = false;
          missingLastName = false;
          missingDistrict = false;
        } 
        if (formErrorsFlags != 0L) {
          dirtyFlags |= missingFirstName ? 17179869184L : 8589934592L;
        }
        if ((dirtyFlags & 0x490L) != 0L) {
          dirtyFlags |= missingCity ? 67108864L : 33554432L;
        }
        if ((dirtyFlags & 0x490L) != 0L) {
          // Missing street sets 0x1000. Present street sets 0x800, and only the 0x800 case goes on
          // to check for an invalid street.
          if (missingStreetBuilding) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          } 
        } 
        if ((dirtyFlags & 0x490L) != 0L) {
          // Missing email sets 0x100000. Present email sets 0x80000, which allows the
          // invalid-email check further down.
          if (missingEmail) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          } 
        } 
        if ((dirtyFlags & 0x490L) != 0L) {
          dirtyFlags |= missingLastName ? 4194304L : 2097152L;
        }
        if ((dirtyFlags & 0x490L) != 0L) {
          dirtyFlags |= missingDistrict ? 4294967296L : 2147483648L;
        }
        if ((dirtyFlags & 0x490L) != 0L) {
          // Missing mobile number sets 0x10000. Present mobile number sets 0x8000, which allows
          // the invalid-number check.
          if (missingMobileNumber) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          } 
        } 
        // Each message comes from a layout's resources, and an empty string stands for no error.
        // For example, when MISSING_CITY is in the list, cityError holds missing_city_error and is
        // later shown on streetLayout.
        firstNameError = missingFirstName ? this.cityLayout.getResources().getString(R.string.missing_first_name_error) : "";
        if (missingCity) {
          cityError = this.streetLayout.getResources().getString(R.string.missing_city_error);
        } else {
          cityError = "";
        } 
        lastNameError = missingLastName ? this.countryLayout.getResources().getString(R.string.missing_last_name_error) : "";
        if (missingDistrict) {
          districtError = this.houseLayout.getResources().getString(R.string.missing_district_error);
        } else {
          districtError = "";
        } 
      } else {
        districtError = null;
        lastNameError = null;
        missingStreetBuilding = false;
        missingMobileNumber = false;
        firstNameError = null;
        cityError = null;
        formErrors = null;
        missingEmail = false;
      } 
      // The district-enabled flag uses bits 0x20, 0x80 and 0x400. A null ObservableBoolean
      // disables houseInput.
      long districtEnabledFlags = dirtyFlags & 0x4a0L;
      if (districtEnabledFlags != 0L) {
        ObservableBoolean districtEnabled;
        if (deliveryAddressViewModel != null) {
          districtEnabled = deliveryAddressViewModel.isDistrictEnabled();
        } else {
          districtEnabled = null;
        } 
        updateRegistration(5, districtEnabled);
        if (districtEnabled != null) {
          districtEnabledValue = districtEnabled.get();
        } else {
          districtEnabledValue = false;
        } 
        if (districtEnabledFlags != 0L) {
          dirtyFlags |= districtEnabledValue ? 262144L : 131072L;
        }
      } else {
        districtEnabledValue = false;
      } 
    } else {
      districtEnabledValue = false;
      address1Text = null;
      cityError = null;
      firstNameText = null;
      deliveryFee = null;
      cityAreaName = null;
      missingStreetBuilding = false;
      phoneText = null;
      lastNameText = null;
      emailText = null;
      districtName = null;
      missingMobileNumber = false;
      lastNameError = null;
      districtError = null;
      formErrors = null;
      missingEmail = false;
      firstNameError = null;
    } 
    String invalidEmailError;
    boolean invalidStreetBuilding;
    String phoneError;
    // Runs when any of the branch bits 0x800, 0x8000 or 0x80000 was set above. Those bits mean the
    // street, mobile number or email is present, so the invalid-value checks apply.
    if ((dirtyFlags & 0x88800L) != 0L) {
      // When no view model exists, the list from the earlier block is kept, which may be null.
      // Registering slot 4 again keeps it observed.
      formErrors = deliveryAddressViewModel != null ? deliveryAddressViewModel.getFormErrors() : formErrors;
      updateRegistration(4, formErrors);
      // The invalid-number message is computed only when the number is not missing. When the
      // number is missing, phoneError stays null here and is replaced below.
      long invalidMobileFlags = dirtyFlags & 0x8000L;
      if (invalidMobileFlags != 0L) {
        boolean invalidMobileNumber;
        if (formErrors != null) {
          invalidMobileNumber = formErrors.contains(FormErrors.INVALID_MOBILE_NUMBER);
        } else {
          invalidMobileNumber = false;
        } 
        if (invalidMobileFlags != 0L) {
          dirtyFlags |= invalidMobileNumber ? 16384L : 8192L;
        }
        phoneError = invalidMobileNumber ? this.firstNameLayout.getResources().getString(R.string.invalid_mobile_number_error) : "";
      } else {
        phoneError = null;
      } 
      // Worked case: the list holds only INVALID_EMAIL. missingEmail is false, so 0x80000 is set,
      // invalidEmail is true, and this block yields invalid_email_error, which becomes emailError
      // below.
      long invalidEmailFlags = dirtyFlags & 0x80000L;
      if (invalidEmailFlags != 0L) {
        boolean invalidEmail;
        if (formErrors != null) {
          invalidEmail = formErrors.contains(FormErrors.INVALID_EMAIL);
        } else {
          invalidEmail = false;
        } 
        if (invalidEmailFlags != 0L) {
          dirtyFlags |= invalidEmail ? 1073741824L : 536870912L;
        }
        invalidEmailError = invalidEmail ? this.postcodeLayout.getResources().getString(R.string.invalid_email_error) : "";
      } else {
        invalidEmailError = null;
      } 
      // The invalid-street check runs only when the street is not missing (0x800). If the street
      // is valid, 0x800000 is set, which allows the max-length check.
      long invalidStreetFlags = dirtyFlags & 0x800L;
      if (invalidStreetFlags != 0L) {
        if (formErrors != null) {
          invalidStreetBuilding = formErrors.contains(FormErrors.INVALID_STREET_BUILDING);
        } else {
          invalidStreetBuilding = false;
        } 
        if (invalidStreetFlags != 0L) {
          if (invalidStreetBuilding) {
            dirtyFlags |= 0x1000000L;
          } else {
            dirtyFlags |= 0x800000L;
          } 
        } 
      } else {
        invalidStreetBuilding = false;
      } 
    } else {
      phoneError = null;
      invalidStreetBuilding = false;
      invalidEmailError = null;
    } 
    String emailError;
    // A missing value takes precedence. phoneError becomes the missing-number message when that
    // flag is set, and otherwise keeps the invalid-number result. emailError makes the same choice
    // between the missing-email message and the invalid-email message.
    if ((dirtyFlags & 0x490L) != 0L) {
      if (missingMobileNumber) {
        phoneError = this.firstNameLayout.getResources().getString(R.string.missing_mobile_number_error);
      }
      emailError = missingEmail ? this.postcodeLayout.getResources().getString(R.string.missing_email_error) : invalidEmailError;
    } else {
      phoneError = null;
      emailError = null;
    } 
    // The street message is built in three steps, each overwriting the previous one: first max
    // length, then invalid, then missing. The missing message therefore wins, then invalid, then
    // too long. Example: a street both invalid and too long shows invalid_street_building_error,
    // because 0x800000 is never set when invalidStreetBuilding is true.
    long maxLengthFlags = dirtyFlags & 0x800000L;
    String streetError;
    if (maxLengthFlags != 0L) {
      boolean streetTooLong;
      if (formErrors != null) {
        streetTooLong = formErrors.contains(FormErrors.STREET_BUILDING_MAX_LENGTH);
      } else {
        streetTooLong = false;
      } 
      if (maxLengthFlags != 0L) {
        dirtyFlags |= streetTooLong ? 268435456L : 134217728L;
      }
      streetError = streetTooLong ? this.lastNameLayout.getResources().getString(R.string.street_building_max_length_error) : "";
    } else {
      streetError = null;
    } 
    if ((dirtyFlags & 0x800L) != 0L) {
      if (invalidStreetBuilding) {
        streetError = this.lastNameLayout.getResources().getString(R.string.invalid_street_building_error);
      }
    } else {
      streetError = null;
    } 
    long errorFlags = dirtyFlags & 0x490L;
    if (errorFlags != 0L) {
      if (missingStreetBuilding) {
        streetError = this.lastNameLayout.getResources().getString(R.string.missing_street_building_error);
      }
    } else {
      streetError = null;
    } 
    // Bit 0x400 is set only by invalidateAll, so the listeners and error-reset bindings are
    // attached on a full rebind and not on each data change.
    if ((dirtyFlags & 0x400L) != 0L) {
      this.streetInput.setOnClickListener(this.cityClickListener);
      // TextViewBindingAdapter wraps the inverse listener in a TextWatcher. Every edit of
      // streetInput therefore calls cityAreaWatcher, which completes the two-way binding with the
      // setText call below.
      TextViewBindingAdapter.setTextWatcher(this.streetInput, null, null, null, this.cityAreaWatcher);
      this.houseInput.setOnClickListener(this.districtClickListener);
      TextViewBindingAdapter.setTextWatcher(this.houseInput, null, null, null, this.districtWatcher);
      TextViewBindingAdapter.setTextWatcher(this.postcodeInput, null, null, null, this.emailWatcher);
      TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.firstNameWatcher);
      TextViewBindingAdapter.setTextWatcher(this.countryInput, null, null, null, this.lastNameWatcher);
      TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.phoneWatcher);
      TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.address1Watcher);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.streetLayout, true);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.houseLayout, true);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.postcodeLayout, true);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.cityLayout, true);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.countryLayout, true);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.firstNameLayout, true);
      CheckoutViewBindings.bindResetErrorOnUpdate(this.lastNameLayout, true);
    } 
    // TextViewBindingAdapter.setText skips text that is unchanged. Without that, writing a value
    // back here would feed the listeners and then the model again.
    if ((dirtyFlags & 0x5c5L) != 0L) {
      TextViewBindingAdapter.setText(this.streetInput, cityAreaName);
    }
    if ((dirtyFlags & 0x4a0L) != 0L) {
      this.houseInput.setEnabled(districtEnabledValue);
    }
    if ((dirtyFlags & 0x6ccL) != 0L) {
      TextViewBindingAdapter.setText(this.houseInput, districtName);
    }
    if ((dirtyFlags & 0x4c4L) != 0L) {
      TextViewBindingAdapter.setText(this.postcodeInput, emailText);
      TextViewBindingAdapter.setText(this.cityInput, firstNameText);
      TextViewBindingAdapter.setText(this.countryInput, lastNameText);
      TextViewBindingAdapter.setText(this.firstNameInput, phoneText);
      TextViewBindingAdapter.setText(this.lastNameInput, address1Text);
    } 
    // Only the date-time include receives the view model, and only when the model is replaced or
    // on a full rebind.
    if ((dirtyFlags & 0x480L) != 0L) {
      this.dateTimeDisabledBinding.setViewModel(deliveryAddressViewModel);
    }
    // The view model is passed along with the fee text, so the helper can use both when it renders
    // the fee.
    if ((dirtyFlags & 0x482L) != 0L) {
      CheckoutViewBindings.setDeliveryFee(this.deliveryFeeView, deliveryAddressViewModel, deliveryFee);
    }
    // Every error message is pushed in a single group whenever 0x490 is set. A layout with no
    // error receives an empty string.
    if (errorFlags != 0L) {
      CheckoutViewBindings.setErrorMessage(this.streetLayout, cityError);
      CheckoutViewBindings.setErrorMessage(this.houseLayout, districtError);
      CheckoutViewBindings.setErrorMessage(this.postcodeLayout, emailError);
      CheckoutViewBindings.setErrorMessage(this.cityLayout, firstNameError);
      CheckoutViewBindings.setErrorMessage(this.countryLayout, lastNameError);
      CheckoutViewBindings.setErrorMessage(this.firstNameLayout, phoneError);
      CheckoutViewBindings.setErrorMessage(this.lastNameLayout, streetError);
    } 
    // Included bindings are executed after this binding's own views on every pass, whether or not
    // this binding's bits were set.
    ViewDataBinding.executeBindingsOn(this.dateTimeDisabledBinding);
    ViewDataBinding.executeBindingsOn(this.paymentDisabledBinding);
  }
  
  /**
   * A binding is pending if its own bits are set or if either included binding has pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    if (this.dateTimeDisabledBinding.hasPendingBindings())
      return true; 
    if (this.paymentDisabledBinding.hasPendingBindings())
      return true; 
    return false;
  }
  
  /**
   * Replaces all pending bits with 0x400, which every mask in executeBindings contains,
   * invalidates both includes and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1024L;
    } 
    this.dateTimeDisabledBinding.invalidateAll();
    this.paymentDisabledBinding.invalidateAll();
    requestRebind();
  }
  
  /**
   * Sends a change from a registered observable to the handler for its slot. The slots are the
   * first arguments of the updateRegistration calls: 0 cityArea, 1 fee text, 2 address LiveData, 3
   * district, 4 form errors, 5 district-enabled and 6 address. Returning true requests a rebind,
   * and an unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    switch (paramInt1) {
      default:
        return false;
      case 6:
        return onAddressChanged((UserAddress)paramObject, paramInt2);
      case 5:
        return onDistrictEnabledChanged((ObservableBoolean)paramObject, paramInt2);
      case 4:
        return onFormErrorsChanged((ObservableArrayList)paramObject, paramInt2);
      case 3:
        return onDistrictChanged((BaseLocation)paramObject, paramInt2);
      case 2:
        return onUserAddressChanged((LiveData)paramObject, paramInt2);
      case 1:
        return onDeliveryFeeChanged((ObservableField)paramObject, paramInt2);
      case 0:
        break;
    } 
    return onCityAreaChanged((BaseLocation)paramObject, paramInt2);
  }
  
  /**
   * Passes the lifecycle owner on to the includes as well. The LiveData registered in slot 2 can
   * only be observed once an owner is present.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    this.dateTimeDisabledBinding.setLifecycleOwner(paramLifecycleOwner);
    this.paymentDisabledBinding.setLifecycleOwner(paramLifecycleOwner);
  }
  
  /**
   * Only the viewModel variable is accepted. Any other id returns false, so the caller can tell
   * that the variable was not set.
   */
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    if (BR.viewModel == paramInt) {
      setViewModel((DeliveryAddressViewModel)paramObject);
      return true;
    } 
    return false;
  }
  
  /**
   * Stores the model and marks 0x80, which every view group's mask contains, so the next pass
   * re-reads everything from the new model and registers it.
   */
  @Override
  public void setViewModel(DeliveryAddressViewModel paramDeliveryAddressViewModel) {
    this.mViewModel = paramDeliveryAddressViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x80L;
    } 
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  /**
   * A whole-object change marks 0x40. Changes to cityArea or district mark their own object bits,
   * so those locations are fetched and registered again. Other property ids return false and
   * trigger nothing.
   */
  private boolean onAddressChanged(UserAddress paramUserAddress, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    if (paramInt == BR.cityArea) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (paramInt == BR.district) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * A new cityArea object marks 0x1. A change to only its display name marks 0x100, which
   * refreshes streetInput through mask 0x5c5.
   */
  private boolean onCityAreaChanged(BaseLocation paramBaseLocation, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    if (paramInt == BR.displayName) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Any change to the fee field marks 0x2, which recomputes the fee label through mask 0x482.
   */
  private boolean onDeliveryFeeChanged(ObservableField<String> paramObservableField, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Mirrors onCityAreaChanged for the district: 0x8 for the object and 0x200 for its display name,
   * which reaches houseInput through mask 0x6cc.
   */
  private boolean onDistrictChanged(BaseLocation paramBaseLocation, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    if (paramInt == BR.displayName) {
      synchronized (this) {
        this.mDirtyFlags |= 0x200L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * A change marks 0x20, which sets houseInput's enabled state again.
   */
  private boolean onDistrictEnabledChanged(ObservableBoolean paramObservableBoolean, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Any change to the list, such as an add or a remove, marks 0x10, so every error message is
   * derived again.
   */
  private boolean onFormErrorsChanged(ObservableArrayList<FormErrors> paramObservableArrayList, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * A new LiveData value marks 0x4, which reads the address again and registers it in slot 6.
   */
  private boolean onUserAddressChanged(LiveData<UserAddress> paramLiveData, int paramInt) {
    if (paramInt == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
}
