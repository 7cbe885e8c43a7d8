/*
 * Abstract dialog binding with title, message and two button text views. It also holds four string
 * variables, one for each view, whose abstract setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView messageText;

  public final TextView negativeButton;

  public final TextView positiveButton;

  protected String title;

  protected String message;

  protected String positiveButtonText;

  protected String negativeButtonText;

  /**
   * All four views are TextView, so the negative and positive buttons could be swapped in the
   * argument list without a compile error. The order must match the subclass call.
   */
  protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView messageText, TextView negativeButton, TextView positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public abstract void setTitle(String title);

  public abstract void setMessage(String message);

  public abstract void setPositiveButtonText(String positiveButtonText);

  public abstract void setNegativeButtonText(String negativeButtonText);
}
