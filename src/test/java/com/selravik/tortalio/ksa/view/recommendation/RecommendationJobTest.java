package com.selravik.tortalio.ksa.view.recommendation;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Job 10: the product page's rows hold the products of the same category, of the same colour
 * family, of its local combination and those bought with it; a product tapped in a row opens its
 * own page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendationJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theProductPageRowsShowTheirProductsWhichOpen() {
        AppUser user = AppUser.startApp();
        user.tapText("SAR 1,299.00");
        String similar = user.screen().getString(R.string.similar_products);
        String series = user.screen().getString(R.string.more_of_series, "Three-seat sofa");
        String goesWell = user.screen().getString(R.string.goes_well_with);
        assertTrue(user.texts().toString(), user.waitFor(similar, series, goesWell));

        List<String> texts = user.texts();
        // Each row's title followed by its first product: the coffee table of the same category,
        // the beige sofa of the same family, and the coffee table and lamp of its combination.
        assertTrue(texts.toString(), follows(texts, similar, "Coffee table"));
        assertTrue(texts.toString(), follows(texts, series, "Three-seat sofa", "Fabric, 220 cm", "SAR 1,349.00"));
        assertTrue(texts.toString(), follows(texts, goesWell, "Coffee table"));
        assertTrue(texts.toString(), texts.indexOf("Floor lamp") > texts.indexOf(goesWell));
        // Each row's title, "View more" and product cards apart, in sight.
        user.scrollTo("Fabric, 220 cm");
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.scrollTo("LED, 150 cm");
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapText("Fabric, 220 cm");
        assertTrue(user.texts().toString(), user.waitFor("Fabric, Beige, 220 cm", "SAR 1,349.00"));
    }

    /** Whether the texts right after the title are the given ones. */
    private static boolean follows(List<String> texts, String title, String... next) {
        int at = texts.indexOf(title);
        for (int i = 0; i < next.length; i++) {
            if (at < 0 || at + 1 + i >= texts.size() || !texts.get(at + 1 + i).equals(next[i])) {
                return false;
            }
        }
        return true;
    }
}
