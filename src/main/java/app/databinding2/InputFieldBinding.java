/*
 * Abstract holder for a text input form: a Material input layout and edit text, a parent layout, a
 * progress bar, and title, error, helper and counter texts, all kept in final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFieldBinding extends ViewDataBinding {
  public final TextInputEditText inputEditText;

  public final RelativeLayout parentLayout;

  public final ProgressBar progressBar;

  public final TextInputLayout inputLayout;

  public final TextView titleText;

  public final TextView errorText;

  public final TextView helperText;

  public final TextView counterText;

  /**
   * Parameter order differs from field order; InputFormBinding follows it, passing parentLayout
   * first and inputLayout fourth.
   */
  protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout parentLayout, TextInputEditText inputEditText, ProgressBar progressBar,
      TextInputLayout inputLayout, TextView titleText, TextView errorText, TextView helperText,
      TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.inputEditText = inputEditText;
    this.progressBar = progressBar;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.errorText = errorText;
    this.helperText = helperText;
    this.counterText = counterText;
  }
}
