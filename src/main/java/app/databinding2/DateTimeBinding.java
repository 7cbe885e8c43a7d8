/*
 * Abstract binding base for a date and time screen that holds its views and its view model. The
 * constructor takes a calendar, start and end date inputs with their layouts, labels and icons, a
 * time row, a summary card, and error and confirm texts, and stores each in a public final field
 * so callers reach views without lookups. The DateTimeViewModel lives in a protected field, bound
 * only through the abstract setViewModel that a concrete subclass supplies along with any update
 * logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garvatro.calendar.MaterialCalendarView;
import com.garvatro.ui.fragments.datetime.DateTimeViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DateTimeBinding extends ViewDataBinding {
    /**
     * Starts null; this class never assigns it, so subclasses own setting it and readers must
     * allow for null.
     */
    protected DateTimeViewModel viewModel;
  		        //region Data Binding Type
				@NonNull
				public final MaterialCalendarView calendarView;
				/**
				 * The three ConstraintLayout fields group the start date, end date and time rows;
				 * the constructor requires each to be non-null.
				 */
				@NonNull
				public final ConstraintLayout startDateContainer;
				@NonNull
				public final ConstraintLayout endDateContainer;
				@NonNull
				public final ConstraintLayout timeContainer;
				@NonNull
				public final CardView summaryCard;
				/**
				 * The start and end inputs pair with the startDateLayout and endDateLayout
				 * wrappers declared further down.
				 */
				@NonNull
				public final TextInputEditText startDateInput;
				@NonNull
				public final TextInputEditText endDateInput;
				@NonNull
				public final ImageView startDateIcon;
				@NonNull
				public final ImageView endDateIcon;
				@NonNull
				public final ImageView timeIcon;
				@NonNull
				public final ImageView summaryIcon;
				@NonNull
				public final ImageView confirmIcon;
				@NonNull
				public final TextInputLayout startDateLayout;
				@NonNull
				public final TextInputLayout endDateLayout;
				@NonNull
				public final TextView startDateLabel;
				@NonNull
				public final TextView endDateLabel;
				@NonNull
				public final TextView timeLabel;
				@NonNull
				public final TextView summaryLabel;
				@NonNull
				public final TextView summaryValue;
				@NonNull
				public final TextView errorText;
				@NonNull
				public final TextView confirmText;
                //endregion

    protected DateTimeBinding(@NonNull Object _bindingComponent,@NonNull View _root, int _localFieldCount
			, @NonNull MaterialCalendarView calendarView,@NonNull ConstraintLayout startDateContainer,@NonNull ConstraintLayout endDateContainer,@NonNull ConstraintLayout timeContainer,@NonNull CardView summaryCard,@NonNull TextInputEditText startDateInput,@NonNull TextInputEditText endDateInput,@NonNull ImageView startDateIcon,@NonNull ImageView endDateIcon,@NonNull ImageView timeIcon,@NonNull ImageView summaryIcon,@NonNull ImageView confirmIcon,@NonNull TextInputLayout startDateLayout,@NonNull TextInputLayout endDateLayout,@NonNull TextView startDateLabel,@NonNull TextView endDateLabel,@NonNull TextView timeLabel,@NonNull TextView summaryLabel,@NonNull TextView summaryValue,@NonNull TextView errorText,@NonNull TextView confirmText) {
        // The base class gets the binding component, the root and the number of observable slots
        // the subclass tracks. Views can be assigned only after this call, because Java requires
        // super() first.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored exactly as passed. Parameters of the same type, such as the many
        // ImageView and TextView arguments, are told apart only by position, so callers must keep
        // this order.
        this.calendarView = calendarView;
        this.startDateContainer = startDateContainer;
        this.endDateContainer = endDateContainer;
        this.timeContainer = timeContainer;
        this.summaryCard = summaryCard;
        this.startDateInput = startDateInput;
        this.endDateInput = endDateInput;
        this.startDateIcon = startDateIcon;
        this.endDateIcon = endDateIcon;
        this.timeIcon = timeIcon;
        this.summaryIcon = summaryIcon;
        this.confirmIcon = confirmIcon;
        this.startDateLayout = startDateLayout;
        this.endDateLayout = endDateLayout;
        this.startDateLabel = startDateLabel;
        this.endDateLabel = endDateLabel;
        this.timeLabel = timeLabel;
        this.summaryLabel = summaryLabel;
        this.summaryValue = summaryValue;
        this.errorText = errorText;
        this.confirmText = confirmText;
    }

	//region Abstract Methods
    public abstract void setViewModel(@Nullable DateTimeViewModel newVM);
	//endregion

}
