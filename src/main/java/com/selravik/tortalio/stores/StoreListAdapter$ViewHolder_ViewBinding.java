/*
 * Looks up the row's city and distance text views by id, stores them on the holder, and sends
 * debounced clicks on the whole row to the holder's onClick. Unbind undoes both, so it must follow
 * construction and can run only once.
 */
package com.selravik.tortalio.stores;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreListAdapter.ViewHolder target;

  private View source;

  public StoreListAdapter$ViewHolder_ViewBinding(final StoreListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCity = Utils.findRequiredViewAsType(source, R.id.store_city, "field 'mCity'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.store_distance, "field 'mDistance'", TextView.class);
    target.mDistanceMetrics = Utils.findRequiredViewAsType(source, R.id.store_distance_metrics, "field 'mDistanceMetrics'", TextView.class);
    this.source = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StoreListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before the view and listener
    // clearing below can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mDistance = null;
    target.mDistanceMetrics = null;

    this.source.setOnClickListener(null);
    this.source = null;
  }
}
