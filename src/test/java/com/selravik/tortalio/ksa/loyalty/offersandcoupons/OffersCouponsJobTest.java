package com.selravik.tortalio.ksa.loyalty.offersandcoupons;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 48, offers and coupons: from the membership screen the member opens offers and coupons; the
 * tabs are titled, the offers page lists the offer for every member and the one the member's
 * points reach, the coupons page the member's coupon, and neither says it has none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1200dp") // a screen tall enough for both sections of offers
public class OffersCouponsJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theMembersOffersAndCouponsAreShown() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        user.tap(R.id.txt_offers_n_coupons);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.offers_txt), text(R.string.coupons),
                text(R.string.just_for_you), "Member evening", "Free coffee", text(R.string.valid_txt, "01.01.2026-31.12.2027")));
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.no_offers_available)));
        user.tapText(text(R.string.coupons));
        assertTrue(user.texts().toString(), user.waitFor("10% off textiles", text(R.string.expires, "30.06.2027")));
        assertFalse(user.texts().toString(), user.texts().contains(text(R.string.no_coupons_available)));
    }
}
