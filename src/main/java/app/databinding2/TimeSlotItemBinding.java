/*
 * Abstract binding base for a time slot row. It exposes a LinearLayout container and a time
 * TextView as public final fields and holds the bound TimeSlot in a protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.checkout.TimeSlot;

public abstract class TimeSlotItemBinding extends ViewDataBinding {
    protected TimeSlot timeSlot;
  		        //region Data Binding Type
				@NonNull
				public final LinearLayout container;
				@NonNull
				public final TextView timeText;
                //endregion

    protected TimeSlotItemBinding(@NonNull Object _bindingComponent,@NonNull View _root, int _localFieldCount
			, @NonNull LinearLayout container,@NonNull TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.timeText = timeText;
    }

	//region Abstract Methods
    public abstract void setTimeSlot(@Nullable TimeSlot newVM);
	//endregion

    public TimeSlot getTimeSlot() {
        // Returns the field as stored: null until something assigns it, and this class never does.
        return timeSlot;
    }
}
