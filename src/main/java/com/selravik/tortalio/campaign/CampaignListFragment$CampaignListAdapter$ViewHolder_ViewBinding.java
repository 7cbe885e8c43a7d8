/*
 * Binds a campaign list row's views onto its ViewHolder. The constructor looks up the icon and
 * hidden-title views by id and throws if either is missing or of the wrong type. It then makes the
 * whole row clickable through a debouncing listener that calls the holder's onClick. unbind clears
 * each of these and throws if it runs a second time.
 */
package com.selravik.tortalio.campaign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class CampaignListFragment$CampaignListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampaignListFragment.CampaignListAdapter.ViewHolder target;

  private View viewSource;

  @UiThread
  public CampaignListFragment$CampaignListAdapter$ViewHolder_ViewBinding(final CampaignListFragment.CampaignListAdapter.ViewHolder target,
                                                                         View source) {
    this.target = target;

    View view;
    target.campaignIcon = Utils.findRequiredViewAsType(source, R.id.campaign_icon, "field 'campaignIcon'", ImageView.class);
    target.hiddenTitle = Utils.findRequiredViewAsType(source, R.id.campaign_hidden_title, "field 'hiddenTitle'", TextView.class);
    // The listener goes on the row root itself rather than a child view, and the root is kept in
    // viewSource so unbind can remove the listener.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CampaignListFragment.CampaignListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.campaignIcon = null;
    target.hiddenTitle = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
