/*
 * Holds typed references to the views of the about screen, plus two data binding variables: an
 * about view model and a click listener for logs and legal items. The views arrive already located
 * through the constructor and stay in final fields, so they are fixed for the binding's lifetime.
 * The binding work itself is left to a concrete subclass, which must implement the listener setter
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppVM;

import ui.listeners.ProfileClickListener;

public abstract class AboutAppBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout versionLayout;

  @NonNull
  public final ConstraintLayout linksLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView buildText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView licenseText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView contactText;

  @Bindable
  protected AboutAppVM mAboutVm;

  @Bindable
  protected ProfileClickListener.LogsAndLegalListener aboutAppClickListener;

  /**
   * The caller passes every view already found in the inflated layout, and the constructor only
   * stores them. _localFieldCount goes to ViewDataBinding and sets how many observable slots the
   * binding can register.
   */
  protected AboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, ConstraintLayout versionLayout, ConstraintLayout linksLayout,
      View divider, ImageView appIcon, ImageView arrowIcon, TableLayout infoTable,
      TextView titleText, TextView versionText, TextView buildText, TextView copyrightText,
      TextView linkText, TextView descriptionText, TextView sectionText, TextView footerText,
      TextView licenseText, TextView privacyText, TextView storeText, TextView ratingText,
      TextView legalText, TextView contactText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.versionLayout = versionLayout;
    this.linksLayout = linksLayout;
    this.divider = divider;
    this.appIcon = appIcon;
    this.arrowIcon = arrowIcon;
    this.infoTable = infoTable;
    this.titleText = titleText;
    this.versionText = versionText;
    this.buildText = buildText;
    this.copyrightText = copyrightText;
    this.linkText = linkText;
    this.descriptionText = descriptionText;
    this.sectionText = sectionText;
    this.footerText = footerText;
    this.licenseText = licenseText;
    this.privacyText = privacyText;
    this.storeText = storeText;
    this.ratingText = ratingText;
    this.legalText = legalText;
    this.contactText = contactText;
  }

  /**
   * Nullable, so callers may clear the listener. Storing it in aboutAppClickListener and rebinding
   * are left to the implementation.
   */
  public abstract void setAboutAppClickListener(
      @Nullable ProfileClickListener.LogsAndLegalListener aboutAppClickListener);
}
