/*
 * Declares the view references of an address form and a nullable DeliveryAddressViewModel slot,
 * and leaves setViewModel to a subclass. A subclass finds the views in its inflated layout and
 * hands them to the protected constructor, which stores each in a public final field. _root and
 * _localFieldCount pass to ViewDataBinding unchanged. AddDeliverFormLayoutBindingImpl uses an
 * instance of this type as includeAddressDetail and calls setViewModel on it from its
 * executeBindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Has twenty public final view fields, each assigned once in the constructor, so callers read them
 * directly without any view lookup.
 */
public abstract class AddDeliveryAddressBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText streetInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText houseInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText postcodeInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText cityInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText countryInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final android.widget.ScrollView formScroll;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout streetLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout houseLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout postcodeLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout cityLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout countryLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etAddress;
    @NonNull
    public final android.widget.ImageView ivDeliveryPriceLoader;
    /**
     * AddDeliverFormLayoutBindingImpl passes its own view model in whenever its model changes or it is
     * fully refreshed, so both bindings share one instance.
     */
    @Nullable
    protected com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel mViewModel;

    /**
     * Arguments are assigned by position. Several share a type, such as the eight
     * TextInputEditText and seven TextInputLayout parameters, so swapped arguments still compile
     * but fill the wrong fields.
     */
    protected AddDeliveryAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText streetInput
        , com.google.android.material.textfield.TextInputEditText houseInput
        , com.google.android.material.textfield.TextInputEditText postcodeInput
        , com.google.android.material.textfield.TextInputEditText cityInput
        , com.google.android.material.textfield.TextInputEditText countryInput
        , com.google.android.material.textfield.TextInputEditText firstNameInput
        , com.google.android.material.textfield.TextInputEditText lastNameInput
        , android.widget.ImageView searchIcon
        , android.widget.ImageView clearIcon
        , android.widget.ScrollView formScroll
        , com.google.android.material.textfield.TextInputLayout streetLayout
        , com.google.android.material.textfield.TextInputLayout houseLayout
        , com.google.android.material.textfield.TextInputLayout postcodeLayout
        , com.google.android.material.textfield.TextInputLayout cityLayout
        , com.google.android.material.textfield.TextInputLayout countryLayout
        , com.google.android.material.textfield.TextInputLayout firstNameLayout
        , com.google.android.material.textfield.TextInputLayout lastNameLayout
        , android.widget.TextView errorText
        , com.google.android.material.textfield.TextInputEditText etAddress
        , android.widget.ImageView ivDeliveryPriceLoader
    ) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields and must cover every
        // local field id the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.streetInput = streetInput;
        this.houseInput = houseInput;
        this.postcodeInput = postcodeInput;
        this.cityInput = cityInput;
        this.countryInput = countryInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.formScroll = formScroll;
        this.streetLayout = streetLayout;
        this.houseLayout = houseLayout;
        this.postcodeLayout = postcodeLayout;
        this.cityLayout = cityLayout;
        this.countryLayout = countryLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.errorText = errorText;
        this.etAddress = etAddress;
        this.ivDeliveryPriceLoader = ivDeliveryPriceLoader;
    }

    /**
     * Must accept null, because AddDeliverFormLayoutBindingImpl forwards its own model even when
     * that model is null.
     */
    public abstract void setViewModel(@Nullable com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel viewModel);
}
