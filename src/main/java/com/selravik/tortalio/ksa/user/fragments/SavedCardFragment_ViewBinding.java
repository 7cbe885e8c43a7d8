/*
 * Binds the saved-cards fragment to its layout. The constructor assigns the RecyclerView, the
 * progress container and the empty view, each of which must be present, and unbind sets them back
 * to null. A second unbind throws IllegalStateException.
 */
package com.selravik.tortalio.ksa.user.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class SavedCardFragment_ViewBinding implements Unbinder {
  private SavedCardFragment target;

  public SavedCardFragment_ViewBinding(SavedCardFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_saved_cards, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar_container, "field 'mProgressView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.rv_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    SavedCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mEmptyView = null;
  }
}
