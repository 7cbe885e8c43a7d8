package com.selravik.tortalio.ksa.view.recommendation;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.selravik.base.products.model.RecommendationsResponse;
import com.selravik.base.products.model.RecommendedItem;
import com.selravik.tortalio.ksa.view.CatalogHost;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 10: the product page's carousels hold the products of the same colour family, of the same
 * category, of its local combination and those bought with it; the similar-products sheet fetches
 * its list with the stock-check call.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendationJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static List<String> itemNos(List<RecommendedItem> items) {
        List<String> itemNos = new ArrayList<>();
        for (RecommendedItem item : items) {
            itemNos.add(item.getItemNo());
        }
        return itemNos;
    }

    @Test
    public void productPageCarouselsAndTheSimilarProductsSheet() throws Exception {
        AppHost.loadConfig();
        FragmentActivity activity = CatalogHost.browse();
        ProductDetailHomeFragment page = CatalogHost.openProduct(activity, "10000001", "ART");
        AppHost.idleUntil(() -> page.getViewModel().getRecommendationResponse().getValue() != null, 10000);
        RecommendationsResponse carousels = page.getViewModel().getRecommendationResponse().getValue();
        assertEquals(List.of("10000007"), itemNos(carousels.getSeriesProducts()));
        assertEquals(List.of("10000002"), itemNos(carousels.getSimilarProducts()));
        assertEquals(List.of("10000002", "10000006"), itemNos(carousels.getGoesWellWith()));
        assertEquals(List.of("10000006"), itemNos(carousels.getRecommendationProducts()));

        RecommendationDialogFragment sheet = RecommendationDialogFragment.Companion.newInstance(null, "10000001",
                "Similar products", "None", "similar", true, false, null);
        sheet.show(page.getChildFragmentManager(), "recommendations");
        AppHost.idleUntil(() -> !sheet.getViewModel().getRecommendedProductList().getValue().isEmpty(), 10000);
        assertEquals(List.of("10000002"), itemNos(sheet.getViewModel().getRecommendedProductList().getValue()));
    }
}
