/*
 * Looks up the title text, description text and toggle seek bar inside a push-notification row
 * view and stores them on the holder, then clears them again on unbind. The holder reference kept
 * here is what lets unbind run only once.
 */
package com.selravik.tortalio.ksa.pushnotification;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class PushNotificationAdapter$PushNotificationHolder_ViewBinding implements Unbinder {
  private PushNotificationAdapter.PushNotificationHolder target;

  public PushNotificationAdapter$PushNotificationHolder_ViewBinding(
      PushNotificationAdapter.PushNotificationHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.push_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.notification_toggle, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    PushNotificationAdapter.PushNotificationHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mSeekBar = null;
  }
}
