/*
 * Wires the sign-in and sign-up views of a SummaryFragment layout to its onClick. unbind removes
 * those listeners and drops the references, and it may run only once.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selravik.ksa.tortalio.R;

public class SummaryFragment_ViewBinding implements Unbinder {
  private SummaryFragment target;

  private View viewSignIn;

  private View viewSignUp;

  public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the bound method in that error
    // message. The debouncing listener ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'onClick'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
