/*
 * Binds the fragment's five ButterKnife view fields from the inflated layout and clears them again
 * on unbind. The fragment keeps the returned binding as its Unbinder and calls unbind in
 * onDestroyView.
 */
package com.selravik.tortalio.ksa.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.view.JoinIkeaFriendsView;
import com.selravik.ksa.tortalio.R;

@SuppressWarnings("ALL")
public class IkeaFriendNavFragment_ViewBinding implements Unbinder {
  private IkeaFriendNavFragment target;

  @UiThread
  public IkeaFriendNavFragment_ViewBinding(IkeaFriendNavFragment target, View source) {
    this.target = target;

    // The optional lookups and the plain findViewById calls leave a field null when the layout
    // lacks that id.
    target.mJoinIkeaFriendsView = Utils.findOptionalViewAsType(source, R.id.jikv_join_nav, "field 'mJoinIkeaFriendsView'", JoinIkeaFriendsView.class);
    target.mReactivateIkeaFriendsView = Utils.findOptionalViewAsType(source, R.id.jikv_reactivate_nav, "field 'mReactivateIkeaFriendsView'", JoinIkeaFriendsView.class);
    target.mResendEmailView = source.findViewById(R.id.vw_resend_email_ikea_friends);
    target.mTxtDissociateView = Utils.findOptionalViewAsType(source, R.id.txv_dissociate_ikea_friends, "field 'mTxtDissociateView'", TextView.class);
    target.mResendViewContainer = source.findViewById(R.id.ll_resend_view_container);
  }

  @Override
  @CallSuper
  public void unbind() {
    IkeaFriendNavFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinIkeaFriendsView = null;
    target.mReactivateIkeaFriendsView = null;
    target.mResendEmailView = null;
    target.mTxtDissociateView = null;
    target.mResendViewContainer = null;
  }
}
