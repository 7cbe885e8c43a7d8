/*
 * Holds typed references to a feedback form's views (an input field, its layout and two texts)
 * plus a FeedbackViewModel variable. The view model setter is abstract, so binding the model to
 * the form is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;

public abstract class FeedbackFormBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * The five views are passed in already located and stored once; _localFieldCount is forwarded to
   * ViewDataBinding.
   */
  protected FeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText inputField, LinearLayout formLayout,
      TextView titleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);
}
