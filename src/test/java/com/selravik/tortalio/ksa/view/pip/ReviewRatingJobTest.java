package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 11: the product page's rating (the average of the product's reviews) opens the product's
 * reviews, newest first, with their average and count; the order picked in the sort dialog reorders them. A product card shows a rating once
 * the app has read the product's reviews, and its rating opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewRatingJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theReviewsShowNewestFirstAndSortingReordersThem() {
        AppUser user = AppUser.startApp();
        user.tapText("SAR 1,299.00");
        android.widget.RatingBar stars = (android.widget.RatingBar) user.await(R.id.rb_reviews);
        user.tap(R.id.rb_reviews);
        assertTrue(user.texts().toString(), user.waitFor("4.0", "(3)"));
        // The page's stars showed the same average.
        assertEquals(4.0f, stars.getRating(), 0.01f);
        List<String> reviews = user.rows(R.id.rvReviewList);
        assertTrue(reviews.toString(), reviews.get(0).contains("Good value"));
        assertTrue(reviews.toString(), reviews.get(1).contains("Very comfortable"));

        user.tap(R.id.sort_filter);
        user.tapText(user.screen().getString(R.string.review_sort_by_oldest));
        user.tap(R.id.tv_okay);
        user.idle(2000);

        reviews = user.rows(R.id.rvReviewList);
        assertTrue(reviews.toString(), reviews.get(0).contains("Cushions sag"));
        assertTrue(reviews.toString(), reviews.get(1).contains("Very comfortable"));
    }

    @Test
    public void aCardShowsARatingOnlyWithTheReviewsItOpens() {
        AppUser user = AppUser.startApp();
        // The home screen reads no reviews for its cards, so they show no rating.
        assertTrue(user.waitFor("Popular right now"));
        assertEquals("Three-seat sofa | Fabric, 220 cm | SAR 1,299.00 | Add to bag",
                user.rowsUnder("Popular right now", R.id.rv_products).get(0));

        // The product page reads them for its similar products: the coffee table's one review.
        user.tapText("SAR 1,299.00");
        user.tap(R.id.ll_card_rating);
        assertTrue(user.texts().toString(), user.waitFor("(1)", "Nice table", "Solid and the right height."));
    }
}
