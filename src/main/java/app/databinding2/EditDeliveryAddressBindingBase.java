package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the checkout's delivery address form binding: the seven fields with their input
 * layouts (city, district, e-mail, first and last name, mobile, street/building), the save-address
 * check box and the save button. Constructor arguments come in field order. It is the address
 * form (AddressFormBinding) the checkout's address screen binds: the save button is its submit
 * button, the district fills the form's postal-code slot and its district input, and the
 * street/building input is the field whose hint shows while focused.
 */
public abstract class EditDeliveryAddressBindingBase extends AddressFormBinding {
    @NonNull
    public final Button saveAddressBtn;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final FrameLayout progressLayout;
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
    protected EditDeliveryAddressBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button saveAddressBtn, CheckBox saveAddressCheckBox, ConstraintLayout formLayout,
            TextInputEditText cityInput, TextInputEditText districtInput, TextInputEditText emailInput,
            TextInputEditText firstNameInput, TextInputEditText lastNameInput, TextInputEditText phoneInput,
            TextInputEditText addressInput, FrameLayout progressLayout, RelativeLayout rootLayout,
            TextInputLayout txtInputCity, TextInputLayout txtInputDistrict, TextInputLayout txtInputEmail,
            TextInputLayout txtInputFName, TextInputLayout txtInputLName, TextInputLayout txtInputMobileNumber,
            TextInputLayout txtInputStreetBuilding) {
        super(bindingComponent, root, localFieldCount, saveAddressBtn, saveAddressCheckBox, formLayout,
                firstNameInput, lastNameInput, addressInput, districtInput, cityInput, phoneInput, emailInput,
                progressLayout, rootLayout, txtInputFName, txtInputLName, txtInputStreetBuilding, txtInputDistrict,
                txtInputCity, txtInputMobileNumber, txtInputEmail, districtInput, addressInput);
        this.saveAddressBtn = saveAddressBtn;
        this.formLayout = formLayout;
        this.progressLayout = progressLayout;
        this.txtInputCity = txtInputCity;
        this.txtInputDistrict = txtInputDistrict;
        this.txtInputEmail = txtInputEmail;
        this.txtInputFName = txtInputFName;
        this.txtInputLName = txtInputLName;
        this.txtInputMobileNumber = txtInputMobileNumber;
        this.txtInputStreetBuilding = txtInputStreetBuilding;
    }
    public abstract void setViewModel(@Nullable EditNAddDeliveryAddressViewModel viewModel);
}
