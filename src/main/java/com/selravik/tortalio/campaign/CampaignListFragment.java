/*
 * Shows a scrolling list of campaign offers and turns a tap on a row into a selection event on the
 * app bus. The caller passes the list to setCampaignList; the first onResume builds the adapter
 * from it, and later resumes reuse that adapter. onStop captures the scroll position, and a later
 * resume that reuses the adapter restores it once and clears it. Views are bound with ButterKnife
 * in onCreateView and released in onDestroyView.
 */
package com.selravik.tortalio.campaign;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.fragments.ContentFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.campaign.model.Campaign;

import java.util.List;

import app.loyalty.model.CampaignSelection;
import app.loyalty.model.LoyaltyOfferSelection;

public class CampaignListFragment extends ContentFragment {
    /**
     * The adapter keeps this same reference. If it is still null at the first onResume, the list
     * shows no rows.
     */
    private List<CampaignOffer> campaigns;
    private Unbinder unbinder;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * listState is used to contain the scroll state of the list when resumed.
     */
    private Parcelable listState;
    private CampaignListAdapter adapter;
    @BindView(R.id.campaign_all_list)
    RecyclerView mListView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes.
            if (savedInstanceState.containsKey("CAMPAIGN_LIST_STATE")) {
                listState = savedInstanceState.getParcelable("CAMPAIGN_LIST_STATE");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity.getSupportActionBar().show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.campaign_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter outlives a view rebuild between onDestroyView and onCreateView, but not the
        // fragment itself.
        mListView = null;
        adapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the adapter. Later resumes reattach the kept adapter to the new
        // RecyclerView and restore the scroll state captured in onStop.
        if (adapter == null) {
            adapter = new CampaignListAdapter(campaigns);
            mListView.setAdapter(adapter);
        } else {
            mListView.setAdapter(adapter);
            if (listState != null) {
                layoutManager.onRestoreInstanceState(listState);
                // Cleared so the same position is applied only once; the next onStop captures a
                // fresh one.
                listState = null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // listState is non-null only after onStop and before a resume restores it. In that case
        // the position is read again from the layout manager so the bundle holds the latest scroll
        // state.
        if (listState != null) {
            listState = layoutManager.onSaveInstanceState();
            outState.putParcelable("CAMPAIGN_LIST_STATE", listState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saved here so a later resume that reuses the adapter can scroll back to where the user
        // was.
        listState = layoutManager.onSaveInstanceState();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.offers_events);
    }

    public void setCampaignList(List<CampaignOffer> campaigns) {
        this.campaigns = campaigns;
    }

    /*****
     * Inner classes and interfaces
     *****/

    class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.ViewHolder> {

        /**
         * The caller's list reference, which may be null.
         */
        private final List<CampaignOffer> offers;

        /**
         * Initiates CampaignListAdapter
         *
         * @param offers Contains list of all Campaigns
         */
        CampaignListAdapter(List<CampaignOffer> offers) {
            this.offers = offers;
        }

        /**
         * Return total number of items in the List
         */
        @Override
        public int getItemCount() {
            // A null list counts as empty, so no row is bound.
            if (offers != null && !offers.isEmpty()) {
                return offers.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Offers without an image URL get the placeholder drawable; otherwise the image loads
            // asynchronously into the icon.
            if (!TextUtils.isEmpty(offers.get(position).getOfferImageUrl())) {
                ImageLoader.loadImageAsync(holder.campaignIcon, offers.get(position).getOfferImageUrl(), true);
            } else {
                holder.campaignIcon.setImageResource(R.drawable.no_image_med);
            }
            // Only offer type 1 is cast to Campaign to fill the hidden title; every other type
            // hides that view.
            if (offers.get(position).getOfferType() != 1)
                holder.hiddenTitle.setVisibility(View.GONE);
            else
                UiUtil.setHiddenTitle(holder.hiddenTitle.getContext(), holder.hiddenTitle, (Campaign)offers.get(position));
        }

        @NonNull
        @Override
        public CampaignListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            /**
             * Inflates the List item view.
             */
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_item_view, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        /**
         * Use a ViewHolder to cache the views of each list item rather than constantly looking them up.
         */
        protected class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.campaign_icon)
            ImageView campaignIcon;

            @BindView(R.id.campaign_hidden_title)
            TextView hiddenTitle;

            ViewHolder(View root) {
                super(root);
                // Fills campaignIcon and hiddenTitle and wires the row click to onClick.
                ButterKnife.bind(this, root);
            }

            @OnClick
            public void onClick() {
                // The row's current adapter position indexes offers, and the offer type picks the
                // event. Type 1 posts a CampaignSelection with the offer cast to Campaign, type 3
                // posts a LoyaltyOfferSelection with it cast to LoyaltyOffersDetail, and any other
                // type posts nothing.
                CampaignOffer offer = offers.get(getAdapterPosition());
                switch (offer.getOfferType()) {
                    case 1:
                        // Click callbacks run on the main thread, so BusHelper's thread check logs
                        // nothing here.
                        BusHelper.post(new CampaignSelection((Campaign) offer, true));
                        break;
                    case 3:
                        BusHelper.post(new LoyaltyOfferSelection((LoyaltyOffersDetail) offer, true));
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
