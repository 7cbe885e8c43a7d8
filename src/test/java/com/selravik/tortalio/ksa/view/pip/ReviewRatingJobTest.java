package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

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
 * Job 11: the product page's rating opens the product's reviews, newest first, with their average
 * and count; the order picked in the sort dialog reorders them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewRatingJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theReviewsShowNewestFirstAndSortingReordersThem() {
        AppUser user = AppUser.startApp();
        user.tapText("Grey fabric, 220 cm");
        user.tap(R.id.rb_reviews);
        assertTrue(user.texts().toString(), user.waitFor("4.0", "(3)"));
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
}
