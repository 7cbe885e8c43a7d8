/*
 * Connects a ViewHolder's description TextView to the view with id decription_text inside the
 * given item view, and undoes that link on unbind. The lookup is required, so a missing or wrongly
 * typed view fails when the binding is built. unbind may run only once, because it sets target to
 * null.
 */
package com.selravik.tortalio.ksa.sqc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

@SuppressWarnings("ALL")
public class AddDescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddDescriptionAdapter.ViewHolder target;

  public AddDescriptionAdapter$ViewHolder_ViewBinding(AddDescriptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.decription_text, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDescriptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
  }
}
