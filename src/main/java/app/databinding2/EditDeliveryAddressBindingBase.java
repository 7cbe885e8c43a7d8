package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the checkout's delivery address form binding: the seven fields with their input
 * layouts (city, district, e-mail, first and last name, mobile, street/building), the save-address
 * check box and the save button. Constructor arguments come in field order.
 */
public abstract class EditDeliveryAddressBindingBase extends ViewDataBinding {

    @NonNull
    public final Button saveAddressBtn;
    @NonNull
    public final CheckBox saveAddressCheckBox;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputEditText districtInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText addressInput;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextInputLayout txtInputCity;
    @NonNull
    public final TextInputLayout txtInputDistrict;
    @NonNull
    public final TextInputLayout txtInputEmail;
    @NonNull
    public final TextInputLayout txtInputFName;
    @NonNull
    public final TextInputLayout txtInputLName;
    @NonNull
    public final TextInputLayout txtInputMobileNumber;
    @NonNull
    public final TextInputLayout txtInputStreetBuilding;

    @Bindable
    protected EditDeliveryAddressViewModel2 viewModel;

    protected EditDeliveryAddressBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button saveAddressBtn, CheckBox saveAddressCheckBox, ConstraintLayout formLayout,
            TextInputEditText cityInput, TextInputEditText districtInput, TextInputEditText emailInput,
            TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText phoneInput,
            TextInputEditText addressInput, FrameLayout progressLayout, RelativeLayout rootLayout,
            TextInputLayout txtInputCity, TextInputLayout txtInputDistrict, TextInputLayout txtInputEmail,
            TextInputLayout txtInputFName, TextInputLayout txtInputLName, TextInputLayout txtInputMobileNumber,
            TextInputLayout txtInputStreetBuilding) {
        super(bindingComponent, root, localFieldCount);
        this.saveAddressBtn = saveAddressBtn;
        this.saveAddressCheckBox = saveAddressCheckBox;
        this.formLayout = formLayout;
        this.cityInput = cityInput;
        this.districtInput = districtInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.progressLayout = progressLayout;
        this.rootLayout = rootLayout;
        this.txtInputCity = txtInputCity;
        this.txtInputDistrict = txtInputDistrict;
        this.txtInputEmail = txtInputEmail;
        this.txtInputFName = txtInputFName;
        this.txtInputLName = txtInputLName;
        this.txtInputMobileNumber = txtInputMobileNumber;
        this.txtInputStreetBuilding = txtInputStreetBuilding;
    }

    public abstract void setViewModel(@Nullable EditDeliveryAddressViewModel2 viewModel);
}
