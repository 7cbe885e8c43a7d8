/*
 * Binds an AccountInfoAdapter.ViewHolder to its item layout. The constructor looks up the required
 * text view and arrow image in the source view and stores them in the holder's fields. It also
 * sends debounced clicks on the text view to the holder's onClick. unbind undoes all of this once
 * and clears the listener it set.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class AccountInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountInfoAdapter.ViewHolder target;

  private View accountInfoItemView;

  public AccountInfoAdapter$ViewHolder_ViewBinding(final AccountInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.account_info_item, "field 'infoTextView' and method 'onClick'");
    target.infoTextView = Utils.castView(view, R.id.account_info_item, "field 'infoTextView'", TextView.class);
    accountInfoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mIvRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_badge_right_arrow, "field 'mIvRightArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountInfoAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTextView = null;
    target.mIvRightArrow = null;

    accountInfoItemView.setOnClickListener(null);
    accountInfoItemView = null;
  }
}
