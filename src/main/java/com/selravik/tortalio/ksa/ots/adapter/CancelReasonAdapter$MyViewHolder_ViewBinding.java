/*
 * Binding for the cancel-reason view holder: the constructor looks up the rb_reason radio button
 * in the row view and then throws. unbind always throws IllegalStateException with the
 * bindings-cleared message.
 */
package com.selravik.tortalio.ksa.ots.adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class CancelReasonAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public CancelReasonAdapter$MyViewHolder_ViewBinding(CancelReasonAdapter$MyViewHolder myViewHolder, View view) {
        // findRequiredViewAsType throws if rb_reason is missing or is not a RadioButton, and its
        // message names the field mRadioButton.
        RadioButton radioButton = Utils.findRequiredViewAsType(view, R.id.rb_reason, "field 'mRadioButton'", RadioButton.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
