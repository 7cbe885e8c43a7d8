/*
 * Abstract binding base for a pickup contact form: first name, last name, phone and email inputs,
 * each paired with a TextInputLayout, plus a title and a root container. The constructor stores
 * every view in a public final field. The PickUpViewModel sits in a protected field that
 * subclasses bind through the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.pickup.PickUpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PickupFormBinding extends ViewDataBinding {
    /**
     * Starts null; this class never assigns it, so subclass code reading it must handle the
     * unbound case.
     */
    protected PickUpViewModel viewModel;
  		        //region Data Binding Type
				@NonNull
				public final ConstraintLayout rootLayout;
				@NonNull
				public final TextInputEditText firstNameInput;
				@NonNull
				public final TextInputEditText lastNameInput;
				@NonNull
				public final TextInputEditText phoneInput;
				@NonNull
				public final TextInputEditText emailInput;
				@NonNull
				public final TextInputLayout firstNameLayout;
				@NonNull
				public final TextInputLayout lastNameLayout;
				@NonNull
				public final TextInputLayout phoneLayout;
				@NonNull
				public final TextInputLayout emailLayout;
				@NonNull
				public final TextView titleText;
                //endregion

    protected PickupFormBinding(@NonNull Object _bindingComponent,@NonNull View _root, int _localFieldCount
			, @NonNull ConstraintLayout rootLayout,@NonNull TextInputEditText firstNameInput,@NonNull TextInputEditText lastNameInput,@NonNull TextInputEditText phoneInput,@NonNull TextInputEditText emailInput,@NonNull TextInputLayout firstNameLayout,@NonNull TextInputLayout lastNameLayout,@NonNull TextInputLayout phoneLayout,@NonNull TextInputLayout emailLayout,@NonNull TextView titleText) {
        // The base class is set up first; the _localFieldCount passed through tells it how many
        // observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // The four inputs share one type and are told apart only by position, so callers must pass
        // them in first name, last name, phone, email order.
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.titleText = titleText;
    }

	//region Abstract Methods
    public abstract void setViewModel(@Nullable PickUpViewModel newVM);
	//endregion

}
