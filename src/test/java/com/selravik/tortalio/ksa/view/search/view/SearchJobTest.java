package com.selravik.tortalio.ksa.view.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 14 from the launcher: the Browse tab's search bar opens the search screen with the most
 * searched phrases; typed text shows the words, categories and products that match; a picked word
 * lists its products, whose rows open their page; a phrase that no product matches shows the most
 * bought items under "Recommended for you". (A tall screen, so that every row of a list shows.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h1200dp")
public class SearchJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** From the launcher, the search tab's field: the search screen. */
    public static AppUser openSearch() {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 1);
        user.tapText("Search for a product");
        return user;
    }

    @Test
    public void typedTextShowsMatchesAndAPickedWordListsRowsThatOpenTheirProduct() {
        AppUser user = openSearch();
        // Seeded counts: sofa twice, lamp and wardrobe once.
        assertTrue(user.texts().toString(), user.waitFor("Popular searches"));
        assertEquals(List.of("sofa", "lamp", "wardrobe"), user.rows(R.id.rv_popular_search));

        user.type(R.id.find_product_view, "sofa");
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa"));
        assertEquals(List.of("sofa"), user.rows(R.id.rv_autocomplete_search));
        assertEquals(List.of("Living room"), user.rows(R.id.rv_category_search));
        assertEquals("Three-seat sofa | Fabric, grey, 220 cm", user.rows(R.id.rv_product_search).get(0));
        // The matching words, categories and products each in a place of their own.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapTextIn(R.id.rv_autocomplete_search, "sofa");
        assertTrue(user.texts().toString(), user.waitFor("Showing 2 of 2"));
        List<String> rows = new ArrayList<>(user.rows(R.id.rlProductList));
        // The list's loading footer shows no text.
        rows.removeIf(String::isEmpty);
        assertEquals(List.of("Three-seat sofa | Fabric, 220 cm | SAR 1,299.00 | (10)",
                "Three-seat sofa | Fabric, 220 cm | SAR 1,349.00 | (0)"), rows);
        // The count and the image switch each in a place of their own.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapText("SAR 1,349.00");
        assertTrue(user.texts().toString(), user.waitFor("Three-seat sofa", "SAR 1,349.00"));
        assertFalse(user.texts().contains("Showing 2 of 2"));
    }

    @Test
    public void aPhraseWithoutProductsShowsTheMostBoughtItems() {
        AppUser user = openSearch();
        user.type(R.id.find_product_view, "hammock");
        user.submit(R.id.find_product_view);

        // The seeded orders hold two floor lamps and one of each other item.
        String first = user.rowsUnder("Recommended for you", R.id.rv_products).get(0);
        assertEquals("Floor lamp", first.split(" \\| ")[0]);
        // Each with its price.
        assertTrue(first, first.contains("SAR 149.00"));
        // The no-result screen's words, suggestions and product rows each in a place of their own.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }

    @Test
    public void aPickedCategoryListsItsProducts() {
        AppUser user = openSearch();
        user.type(R.id.find_product_view, "sofa");
        user.tapTextIn(R.id.rv_category_search, "Living room");

        // The category's three products (the list asked for a category named by its title: none).
        assertTrue(user.texts().toString(), user.waitFor("Living room", "Showing 3 of 3"));
    }
}
