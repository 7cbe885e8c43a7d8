package com.selravik.tortalio.ksa.newHomeScreen.fragment;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6 from the launcher: the home tab shows the served rows (the popular products in catalogue
 * order, the top sellers by quantity ordered, the campaigns, whose one opens its category links);
 * a product whose page was viewed shows under "Recently viewed", whose "see more" lists it, and
 * clearing that list takes the row away; during a sale, the sale offer's offers open the lists on sale;
 * the week's offer opens to its products' cards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The product names of a carousel's rows (each row's first text). */
    static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    @Test
    public void homeShowsPopularProductsTopSellersAndCampaigns() {
        AppUser user = AppUser.startApp();

        assertTrue(user.texts().toString(), user.waitFor("Popular right now", "Top sellers", "Campaigns"));
        // The first cards the carousels lay out: catalogue order; two floor lamps were ordered, one coffee table.
        assertEquals(List.of("Three-seat sofa", "Coffee table"), names(user.rowsUnder("Popular right now", R.id.rv_products)));
        assertEquals(List.of("Floor lamp", "Coffee table"), names(user.rowsUnder("Top sellers", R.id.rv_products)));
        // A top seller's card shows its price (its quantity buttons read the item's business structure).
        assertEquals("Floor lamp | LED, 150 cm | SAR 149.00 | Add to bag", user.rowsUnder("Top sellers", R.id.rv_products).get(0));

        user.tapText("Summer home refresh");
        assertTrue(user.texts().toString(), user.waitFor("Summer home refresh", "Living room", "Bedroom"));
        assertFalse(user.texts().contains("Top sellers"));
    }

    @Test
    public void aViewedProductShowsUnderRecentlyViewedWhoseSeeMoreListsItUntilCleared() {
        AppUser user = AppUser.startApp();
        user.waitFor("Popular right now");
        assertFalse(user.texts().contains("Recently viewed"));

        user.tapText("Coffee table");
        assertTrue(user.texts().toString(), user.waitFor("Coffee table", "SAR 249.00"));
        assertFalse(user.texts().contains("Popular right now"));
        user.back();
        // The home tab shows the row once it is built again after the page closed.
        user.tapTab(R.id.bottom_navigation, 1);
        user.tapTab(R.id.bottom_navigation, 0);
        // One card, which shows the product's picture alone (the row shows pictures only); its
        // "see more" names it.
        assertEquals(List.of(""), user.rowsUnder("Recently viewed", R.id.rv_products));

        user.tapText("View more");
        assertEquals(List.of("Coffee table | Oak veneer, 90x55 cm | SAR 249.00"), user.rows(R.id.rlProductList));
        user.tapText("Clear history");
        assertTrue(user.waitFor("Popular right now"));
        assertFalse(user.texts().contains("Recently viewed"));
    }

    @Test
    public void duringASaleTheSaleOfferOpensAListOnSale() {
        List<String[]> sale = AppHost.server().store().saleLists;
        sale.add(new String[] {"new_lower_price", "New lower price", "سعر أقل جديد"});
        sale.add(new String[] {"last_chance", "Last chance", "الفرصة الأخيرة"});
        try {
            AppUser user = AppUser.startApp();
            assertTrue(user.texts().toString(), user.waitFor("Offers", "New lower price", "Last chance"));
            // The sale offer takes the place of the sections under the served ones.
            assertFalse(user.texts().contains("Our products in real homes"));

            user.tapText("New lower price");
            // The server's new-lower-price list: the coffee table and the floor lamp.
            assertTrue(user.texts().toString(), user.waitFor("Coffee table", "Floor lamp", "SAR 249.00"));
            assertFalse(user.texts().contains("Offers"));
        } finally {
            sale.clear();
        }
    }

    @Test
    public void thisWeeksOfferOpensToTheCardsOfItsProducts() {
        List<String> offer = AppHost.server().store().weekOffer;
        offer.add("10000002");
        offer.add("10000006");
        try {
            AppUser user = AppUser.startApp();
            // The closed offer card puts each word of its title on a line of its own.
            assertTrue(user.texts().toString(), user.waitFor("This\nweek's\noffer"));
            user.tapText("This\nweek's\noffer");
            assertTrue(user.texts().toString(), user.waitFor("This week's offer"));
            assertEquals(List.of("Coffee table | Oak veneer, 90x55 cm | SAR 249.00 | Add to bag",
                    "Floor lamp | LED, 150 cm | SAR 149.00 | Add to bag"), user.rows(R.id.sectionList));
            // The opened card and the product cards: each text and button in a place of its own.
            user.scrollTo("LED, 150 cm");
            assertEquals(List.of(), user.overlaps());
            assertEquals(List.of(), user.squeezed());
        } finally {
            offer.clear();
        }
    }
}
