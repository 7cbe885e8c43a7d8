package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selravik.base.products.model.reviewRating.Review;
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse;
import com.selravik.network.util.BaseConstant;
import com.selravik.tortalio.ksa.view.CatalogHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 11: the product page shows the product's reviews, newest first, with their average; the
 * reviews screen it opens sorts them again on the server when another order is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewRatingJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static List<String> titles(ReviewRatingResponse response) {
        List<String> titles = new ArrayList<>();
        for (Review review : response.getReviews()) {
            titles.add(review.getReviewTitle());
        }
        return titles;
    }

    @Test
    public void productReviewsThenSortedByHelpfulness() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ProductDetailHomeVM page = CatalogHost.openProduct(activity, "10000001", "ART").getViewModel();
        AppHost.idleUntil(() -> page.getReviewRatingResponse().getValue() != null, 10000);
        ReviewRatingResponse first = page.getReviewRatingResponse().getValue();
        assertEquals(List.of("Good value", "Very comfortable", "Cushions sag"), titles(first));
        assertEquals(3, first.getReviewStatistics().getTotalReviewCount());
        assertEquals(4.0f, first.getReviewStatistics().getPrimaryRating().getRatingValue(), 0.01f);

        // As the product page opens the reviews screen (ProductDetailsFragment.onProductReviewClick).
        Intent intent = new Intent(activity, ReviewRatingActivity.class)
                .putExtra("PRODUCT_REVIEW_RESPONSE", first).putExtra("PRODUCT_ITEM_NO", "10000001");
        ReviewRatingActivity reviews = Robolectric.buildActivity(ReviewRatingActivity.class, intent).setup().get();
        ReviewRatingVM vm = reviews.getViewModel();
        // As the sort dialog's Okay does for another order.
        vm.setTempRatingFilter(BaseConstant.ratingFilter.MOST_HELPFUL);
        vm.setTempOffSet(0);
        vm.callProductReviewsAPI();
        AppHost.idleUntil(() -> vm.getReviewRatingResponse().getValue() != first, 10000);
        assertEquals(List.of("Cushions sag", "Very comfortable", "Good value"), titles(vm.getReviewRatingResponse().getValue()));
    }
}
