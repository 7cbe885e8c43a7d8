/*
 * Abstract holder for a time slot item: an icon and texts for time and status, plus a
 * TimeSlotInfo, a label string and a DateTimeViewModel for subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.datetime.DateTimeViewModel;
import com.selravik.checkout.TimeSlotInfo;

public abstract class TimeSlotBinding2 extends ViewDataBinding {
  public final ImageView slotIcon;

  public final TextView slotTime;

  public final TextView slotStatus;

  /**
   * None of these three fields has a setter or getter here; they stay null unless a subclass
   * assigns them.
   */
  protected TimeSlotInfo timeSlotInfo;

  protected String slotLabel;

  protected DateTimeViewModel viewModel;

  protected TimeSlotBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView slotIcon, TextView slotTime, TextView slotStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slotIcon = slotIcon;
    this.slotTime = slotTime;
    this.slotStatus = slotStatus;
  }
}
