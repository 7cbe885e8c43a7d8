/*
 * Builds the two-tab pager only once the presenter returns data; until then the tabs have no
 * pages. The presenter is bound in initViews and again in every onResume, because onStop unbinds
 * it. Page selections and in-progress requests are passed back to the presenter.
 */
package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.network2.ContextHolder;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffers;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;

import loyalty3.LoyaltyTabView;
import loyalty3.OffersListView;

/**
 * The member's offers and coupons, one tab each (OffersFragment and CouponsFragment through
 * OffersPagerAdapter). OffersCouponsPresenter loads them; a tapped offer or coupon goes to the
 * host activity as ACTION_SHOW_OFFER_DETAIL or ACTION_SHOW_COUPON_DETAIL.
 */
public class CampaignFragment extends LoyaltyBaseFragment implements OffersListView {

    private LoyaltyTabView presenter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static CampaignFragment newInstance() {
        return new CampaignFragment();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_offers_coupons, container, false);
    }

    @Override
    protected void initPresenter() {
        presenter = new OffersCouponsPresenter();
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
    }

    @Override
    protected void initViews(View view) {
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.offers_pager);
        tabLayout.setupWithViewPager(viewPager);
        // Reports the adapter position, which under right-to-left is swapped relative to the tab
        // title.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.notifyTabPositionViewed(position);
            }
        });
        // The view is bound before loading starts, so the result can reach onOffersDataReceived.
        presenter.bind(this);
        presenter.onViewInitialised();
    }

    @Override
    public void onOffersDataReceived(LoyaltyOffers loyaltyOffers, ArrayList<LoyaltyCoupons> coupons) {
        // Data that arrives before initViews has found the pager is dropped.
        if (viewPager == null) {
            return;
        }
        // Each data delivery replaces the adapter with a fresh two-page one; setupWithViewPager
        // then rebuilds the tabs from it.
        viewPager.setAdapter(new OffersPagerAdapter(getChildFragmentManager(), 2, loyaltyOffers, coupons));
        // The pages swap places right to left (see OffersPagerAdapter); so do their titles.
        boolean rtl = UiUtil.isLanguageRTLSupported();
        // This must run after setAdapter, which creates the tabs. For example, with right-to-left
        // true, tab 0 reads coupons and tab 1 reads offers.
        tabLayout.getTabAt(0).setText(rtl ? R.string.coupons : R.string.offers_txt);
        tabLayout.getTabAt(1).setText(rtl ? R.string.offers_txt : R.string.coupons);
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Passes along whichever request was running, so its callback reconnects to this fragment.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void onResume() {
        // The presenter is rebound before its onResume, because onStop unbound it.
        presenter.bind(this);
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public String getTitle() {
        return getString(R.string.offers_and_coupons);
    }
}
