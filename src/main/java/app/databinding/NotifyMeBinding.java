/*
 * Declares the views of a layout with paired email and phone widgets (a radio button, container,
 * input and input layout for each), a radio group, a progress bar, two buttons and four texts. The
 * constructor stores each view once, and a subclass implements the listener and activity setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.category.BottomSheetListener;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.view.pip.NotifyMeVM;
import com.selravik.tortalio.ksa.view.pip.util.MyTextInputEditText;

public abstract class NotifyMeBinding extends ViewDataBinding {

  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton emailRadio;

  @NonNull
  public final RadioButton phoneRadio;

  @NonNull
  public final RadioGroup contactTypeGroup;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final MyTextInputEditText emailInput;

  @NonNull
  public final MyTextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  protected NotifyMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, Button primaryBtn, Button secondaryBtn, LinearLayout emailContainer,
      LinearLayout phoneContainer, LinearLayout contentContainer, ProgressBar progressBar,
      RadioButton emailRadio, RadioButton phoneRadio, RadioGroup contactTypeGroup,
      MyTextInputEditText emailInput, MyTextInputEditText phoneInput, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, TextView titleText, TextView subtitleText,
      TextView messageText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Nearly every argument has a neighbour of the same type (two Buttons, three LinearLayouts,
    // two RadioButtons, two inputs, two input layouts and four TextViews), so a swapped pair
    // compiles and binds the wrong view; only overlayView, progressBar and contactTypeGroup are
    // unique in type.
    this.overlayView = overlayView;
    this.primaryButton = primaryBtn;
    this.secondaryButton = secondaryBtn;
    this.emailContainer = emailContainer;
    this.phoneContainer = phoneContainer;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.emailRadio = emailRadio;
    this.phoneRadio = phoneRadio;
    this.contactTypeGroup = contactTypeGroup;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  /**
   * Abstract, as is setActivity; the protected fields below start null.
   */
  public abstract void setNotifyListener(BottomSheetListener notifyListener);

  public abstract void setActivity(KSAWelcomeActivity activity);

  @Nullable
  protected BottomSheetListener notifyListener;

  @Nullable
  protected KSAWelcomeActivity activity;

  /**
   * Starts null; this class declares no setter for it, unlike the listener and the activity.
   */
  @Nullable
  protected NotifyMeVM notifyMeVM;
}
