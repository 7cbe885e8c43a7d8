/*
 * Binds the fragment's mListView field to the campaign_all_list view, throwing if that view is
 * missing or not a RecyclerView. unbind nulls the field and throws if it is called again.
 */
package com.selravik.tortalio.campaign;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class CampaignListFragment_ViewBinding implements Unbinder {
  private CampaignListFragment target;

  @UiThread
  public CampaignListFragment_ViewBinding(CampaignListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.campaign_all_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CampaignListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
