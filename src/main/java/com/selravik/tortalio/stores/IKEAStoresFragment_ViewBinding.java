/*
 * Binds and releases the store fragment's four view fields. The constructor looks up each view in
 * the inflated source and writes it into the fragment, failing if a view is missing or has the
 * wrong type. unbind sets those fields back to null, and it can succeed only once.
 */
package com.selravik.tortalio.stores;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class IKEAStoresFragment_ViewBinding implements Unbinder {
  private IKEAStoresFragment target;

  public IKEAStoresFragment_ViewBinding(IKEAStoresFragment target, View source) {
    this.target = target;

    target.mStoreList = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreList'", RecyclerView.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.errorMessage, "field 'mErrorMessage'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The status layout is bound as a plain View, so no type check is made for it.
    target.mStatusInfoLayout = Utils.findRequiredView(source, R.id.statusInfo, "field 'mStatusInfoLayout'");
  }

  @Override
  public void unbind() {
    IKEAStoresFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreList = null;
    target.mErrorMessage = null;
    target.mProgressBar = null;
    target.mStatusInfoLayout = null;
  }
}
