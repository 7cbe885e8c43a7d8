package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffers;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Job 48, offers and coupons: the campaigns screen, shown in the main screen as its
 * ACTION_SHOW_CAMPAIGNS result shows it, gets the member's offers and coupons from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersCouponsJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theMembersOffersAndCouponsAreShown() throws Exception {
        assertTrue(AccountServer.signIn("test@example.com", "Passw0rd!"));
        KSAWelcomeActivity main = Robolectric.buildActivity(KSAWelcomeActivity.class).setup().get();
        CampaignFragment campaigns = CampaignFragment.newInstance();
        main.updateContentFragment(campaigns, true, false, true);
        assertTrue(AppHost.idleUntil(() -> campaigns.getView() != null
                && ((ViewPager) campaigns.getView().findViewById(R.id.offers_pager)).getAdapter() != null, 15000));

        OffersPagerAdapter pages = (OffersPagerAdapter) ((ViewPager) campaigns.getView().findViewById(R.id.offers_pager)).getAdapter();
        LoyaltyOffers offers = field(pages, "offers");
        ArrayList<LoyaltyCoupons> coupons = field(pages, "coupons");
        assertEquals("CMP-100", offers.getGeneralOffersList().get(0).getCampaignNumber());
        assertEquals("an offer the member's 178 points reach", "CMP-300", offers.getJustForYouOffersList().get(0).getCampaignNumber());
        assertEquals(1, offers.getJustForYouOffersList().size());
        assertEquals("CMP-200", coupons.get(0).getCouponNumber());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
