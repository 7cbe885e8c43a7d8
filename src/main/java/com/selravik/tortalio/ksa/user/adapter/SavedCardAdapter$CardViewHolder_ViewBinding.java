/*
 * Looks up the seven views of a saved-card row and stores them in a CardViewHolder's fields;
 * unbind sets those fields back to null. Each lookup throws if the id is missing or the view is
 * not the expected type. A row layout therefore has to contain all seven views.
 */
package com.selravik.tortalio.ksa.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class SavedCardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private SavedCardAdapter.CardViewHolder target;

  public SavedCardAdapter$CardViewHolder_ViewBinding(SavedCardAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when a lookup fails.
    target.tvCardNumberStars = Utils.findRequiredViewAsType(source, R.id.card_number_stars, "field 'tvCardNumberStars'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'tvCardName'", TextView.class);
    target.tvCardExpDate = Utils.findRequiredViewAsType(source, R.id.card_exp_date, "field 'tvCardExpDate'", TextView.class);
    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'tvCardInfo'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.remove_card, "field 'tvRemove'", TextView.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'imgCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Holds the holder in a local so its fields can still be cleared after this.target is nulled.
    // Calling unbind twice throws.
    SavedCardAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNumberStars = null;
    target.tvCardNumber = null;
    target.tvCardName = null;
    target.tvCardExpDate = null;
    target.tvCardInfo = null;
    target.tvRemove = null;
    target.imgCard = null;
  }
}
