/*
 * Supplies the pages of a ViewPager of campaign offers, one inflated page per offer with its
 * image, optional hidden title and headline. On phones with more than six offers only six pages
 * exist, and one of them is a summary page counting the remaining offers. In right-to-left layouts
 * getOfferAt mirrors positions so they map to offers from the far end of the list. Every page
 * shares one click listener, which reads the page's position tag, resolves the offer again through
 * getOfferAt and posts a selection or list event on the bus.
 */
package com.selravik.tortalio.campaign;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.campaign.model.Campaign;

import java.util.List;
import java.util.UnknownFormatConversionException;

import app.loyalty.model.CampaignOfferList;
import app.loyalty.model.CampaignSelection;
import app.loyalty.model.LoyaltyOfferSelection;
import timber.log.Timber;

class CampaignPagerAdapter extends PagerAdapter {

    private final Context context;

    /**
     * Read once at construction, so a later language change does not reorder an existing adapter.
     */
    private final boolean isRtl;
    private final List<CampaignOffer> offers;

    CampaignPagerAdapter(final Context context, final List<CampaignOffer> offers) {
        this.context = context;
        isRtl = UiUtil.isLanguageRTLSupported();

        this.offers = offers;
    }

    /**
     * Mirrors positions in RTL: with four offers, position 0 returns offers.get(3) and position 3
     * returns offers.get(0).
     */
    private CampaignOffer getOfferAt(final int position) {
        if (isRtl) {
            return offers.get(getCount() - position - 1);
        }

        return offers.get(position);
    }

    @Override
    public void destroyItem(final View container, final int position, final Object view) {
        final ViewPager viewPager = (ViewPager) container;
        viewPager.removeView((View) view);
    }

    @Override
    public int getCount() {

        // Phones show at most six pages, so nine offers give a count of 6; a tablet with nine
        // offers gives 9.
        if (!UiUtil.isTablet(context) && offers.size() > 6) {
            return 6;
        } else {
            return offers.size();
        }
    }

    @Override
    public float getPageWidth(final int position) {
        float pageWidth = 1f;
        if (UiUtil.isTablet(context)) {
            pageWidth = UiUtil.isLandscape(context) ? 0.3f : 0.7f;
            final int size = getCount();

            // Few offers share the tablet width evenly: two offers in landscape get 1/2 = 0.5 each
            // instead of 0.3.
            if (UiUtil.isLandscape(context) && size <= 3 || !UiUtil.isLandscape(context) && size <= 2) {
                pageWidth = 1f / getCount();
            }

        }
        return pageWidth;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // on phones with more than six offers, the last page (the first in RTL)
        // shows campaign_all_list_pager_layout instead of an offer
        boolean isAllItem = false;
        // Same condition as the phone cap in getCount, so the summary page exists only when the
        // count was cut to six.
        if (!UiUtil.isTablet(context) && offers.size() > 6) {
            if ((isRtl && position == 0) || (position == 5 && !isRtl)) {
                isAllItem = true;
            }
        }

        if (isAllItem) {
            final View v = LayoutInflater.from(context).inflate(R.layout.campaign_all_list_pager_layout, container, false);
            final TextView promotionTextView = (TextView) v.findViewById(R.id.campaign_promotion_count);
            // Five offer pages sit beside the summary, so nine offers report 4 more; exactly one
            // remaining picks the singular verb and noun strings.
            final int count = offers.size() - 5;
            // The format takes three arguments: verb, count and noun. A malformed format is
            // logged, and the text keeps its layout default.
            try {
                if (count == 1) {
                    promotionTextView.setText(String.format(context.getString(R.string.campaign_promotion_count), context.getString(R.string.is), "" + count,
                            context.getString(R.string.offer_or_event)));
                } else {
                    promotionTextView.setText(String.format(context.getString(R.string.campaign_promotion_count), context.getString(R.string.are), "" + count,
                            context.getString(R.string.offers_events)));
                }
            } catch (final UnknownFormatConversionException exception) {
                Timber.e(exception, "String format conversion failed");
            }

            v.findViewById(R.id.campaign_next).setOnClickListener(clickListener);
            v.findViewById(R.id.campaign_see_all).setOnClickListener(clickListener);
            container.addView(v);
            return v;
        } else {
            final View view = LayoutInflater.from(context).inflate(R.layout.campaign_image_view_pager_layout, container, false);
            final ImageView imageView = (ImageView) view.findViewById(R.id.campaign_image);
            final TextView hiddenTitleTextView = (TextView) view.findViewById(R.id.campaign_hidden_title);
            final TextView tvCampaignText = (TextView) view.findViewById(R.id.tv_campaign_text);

            if (!UiUtil.isTablet(context)) {
                // Gives a 16:9 height from the screen width, truncating before the multiply: 1080
                // pixels gives (int) 67.5 = 67, times 9 = 603.
                imageView.getLayoutParams().height = (int) (UiUtil.screenWidth(context) / 16f) * 9;
                imageView.requestLayout();
            } else {

                final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final Display display = windowManager.getDefaultDisplay();
                final Point size = new Point();
                display.getSize(size);
                final int width = size.x;
                // A 1600-pixel display gives a tablet image width of 1120.
                imageView.getLayoutParams().width = (int) (width * 0.7f);

                imageView.requestLayout();
            }

            final CampaignOffer offer = getOfferAt(position);

            if (!TextUtils.isEmpty(offer.getOfferImageUrl())) {
                ImageLoader.loadImageAsync(imageView, offer.getOfferImageUrl(), true);
            } else {
                imageView.setImageResource(R.drawable.no_image_med);
            }

            // Type 1 offers are cast to Campaign, so that type must only appear on Campaign
            // instances.
            if (offer.getOfferType() == 1) {
                UiUtil.setHiddenTitle(context, hiddenTitleTextView, (Campaign) offer);
            } else {
                hiddenTitleTextView.setVisibility(View.GONE);
            }

            if (offer instanceof Campaign && null != ((Campaign) offer).getMainHeadline()) {
                tvCampaignText.setText(((Campaign) offer).getMainHeadline());
            }

            view.setOnClickListener(clickListener);
            // The shared click listener reads this tag to find the offer again without keeping a
            // reference for each page.
            view.setTag(position);
            container.addView(view);
            return view;
        }
    }

    /**
     * Both summary buttons post the full offer list. A page click is matched by the id fl_campaign
     * and posts a selection for type 1 or type 3 offers; other types post nothing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {

                case R.id.campaign_see_all:
                case R.id.campaign_next: {
                    BusHelper.post(new CampaignOfferList(offers));
                }
                break;

                case R.id.fl_campaign: {
                    final CampaignOffer offer = getOfferAt((Integer) view.getTag());
                    if (offer.getOfferType() == 1) {
                        BusHelper.post(new CampaignSelection((Campaign) offer, true));
                    } else if (offer.getOfferType() == 3) {
                        BusHelper.post(new LoyaltyOfferSelection((LoyaltyOffersDetail) offer, true));
                    }
                }
                break;

                default: {
                    // nothing
                }
                break;

            }
        }
    };

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

}
