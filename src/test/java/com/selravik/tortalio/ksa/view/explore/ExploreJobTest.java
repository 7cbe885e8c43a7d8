package com.selravik.tortalio.ksa.view.explore;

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
 * Jobs 7 and 8 from the launcher: the Browse tab shows the product ranges and rooms of the served
 * catalogue; "all categories" lists the ranges, a range its categories, and a category opens its
 * product list, whose rows show names and prices and open their product page; sorting and
 * filtering in the filter panel change the rows. (A tall screen, so that every row of a list shows.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h1200dp")
public class ExploreJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The product list's rows that show a product (the list's loading footer shows none). */
    private static List<String> products(AppUser user) {
        List<String> rows = new ArrayList<>(user.rows(R.id.rlProductList));
        rows.removeIf(String::isEmpty);
        return rows;
    }

    /** The product names of the list's rows (each row's first text). */
    private static List<String> names(AppUser user) {
        List<String> names = new ArrayList<>();
        for (String row : products(user)) {
            names.add(row.split(" \\| ")[0]);
        }
        return names;
    }

    /** Asserts the list's product names once they are these, or as they are after a wait. */
    private static void assertNames(List<String> expected, AppUser user) {
        for (int i = 0; i < 100 && !expected.equals(names(user)); i++) {
            user.idle(100);
        }
        assertEquals(expected, names(user));
    }

    /** Browse tab, then a range's category from the drawer list of all ranges. */
    private static AppUser openCategory(String range, String category) {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 1);
        user.tapText("All categories");
        user.tapTextIn(R.id.right_nav_container, range);
        user.tapTextIn(R.id.right_nav_container, category);
        return user;
    }

    @Test
    public void browseShowsRangesAndRoomsAndACategoryListsProductsThatOpenTheirPage() {
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 1);
        assertTrue(user.texts().toString(), user.waitFor("Products", "Rooms"));
        assertEquals(List.of("Furniture", "Kitchenware"), user.rows(R.id.rv_products_catalog).subList(0, 2));
        assertEquals(List.of("Living room", "Bedroom"), user.rows(R.id.rv_rooms_catalog).subList(0, 2));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapText("All categories");
        assertEquals(List.of("Furniture", "Kitchenware", "Lights"), user.rows(R.id.recycler_view));
        // The drawer's list hides the page under it: no text of the page shows through its rows.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapTextIn(R.id.right_nav_container, "Furniture");
        assertEquals(List.of("Living room", "Bedroom"), user.rows(R.id.recycler_view));
        user.tapTextIn(R.id.right_nav_container, "Living room");

        assertTrue(user.texts().toString(), user.waitFor("Showing 3 of 3"));
        // The count shows once, in its row above the list.
        assertEquals(user.texts().toString(), 1L, user.texts().stream().filter("Showing 3 of 3"::equals).count());
        assertEquals(List.of("Three-seat sofa | Fabric, 220 cm | SAR 1,299.00 | (10)",
                "Coffee table | Oak veneer, 90x55 cm | SAR 249.00 | (4)",
                "Three-seat sofa | Fabric, 220 cm | SAR 1,349.00 | (0)"), products(user));
        // The list's own bar is headed by the category's name.
        assertEquals(List.of("Living room"), AppHost.texts(user.await(R.id.llCampaign)));
        // The list's bar holds the filter link.
        assertTrue(user.texts().toString(), user.texts().contains(user.screen().getString(R.string.filter_button_title)));
        // The count and the image switch each in a place of their own, the list's header readable on its bar.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertEquals(List.of(), user.faint(R.id.appbar_layout));

        user.tapText("Coffee table");
        assertTrue(user.texts().toString(), user.waitFor("Coffee table", "SAR 249.00"));
        assertFalse(user.texts().contains("Showing 3 of 3"));
    }

    @Test
    public void sortingAndFilteringInThePanelChangeTheRows() {
        AppUser user = openCategory("Furniture", "Bedroom");
        assertTrue(user.texts().toString(), user.waitFor("Showing 2 of 2"));
        assertEquals(List.of("Bed frame with storage", "Wardrobe"), names(user));

        user.tapText("Best match");
        user.tapTextIn(R.id.right_nav_container, "Sort");
        user.tapTextIn(R.id.right_nav_container, "Price: low to high");
        assertTrue(user.texts().toString(), user.waitFor("Price: low to high"));
        assertNames(List.of("Wardrobe", "Bed frame with storage"), user);

        user.tapText("Type");
        // The panel hides the list under it: none of the list's texts shows through its rows.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The panel's price range, opened: its name, the lowest and highest price and the slider
        // each in a place of their own.
        user.tapTextIn(R.id.right_nav_container, "Price");
        assertTrue(user.texts().toString(), user.waitFor("SAR 899", "SAR 1,595"));
        assertEquals(List.of(), user.overlaps(R.id.right_nav_container));
        assertEquals(List.of(), user.squeezed(R.id.right_nav_container));
        // The type filter, opened: each type's name, count and check box in a place of their own.
        user.tapTextIn(R.id.right_nav_container, "Type");
        assertTrue(user.texts().toString(), user.waitFor("Combination", "Single product"));
        assertEquals(List.of(), user.overlaps(R.id.right_nav_container));
        assertEquals(List.of(), user.squeezed(R.id.right_nav_container));
        user.tapTextIn(R.id.right_nav_container, "Combination");
        assertTrue(user.texts().toString(), user.waitFor("Showing 1 of 1"));
        assertNames(List.of("Bed frame with storage"), user);
        assertTrue(products(user).toString(), products(user).get(0).contains(" | Four drawers, 160x200 cm | SAR 1,595.00"));
    }

    @Test
    public void theFilterPanelOfAOneProductListOffersNoPriceRange() {
        AppUser user = openCategory("Kitchenware", "Kitchen");
        assertTrue(user.texts().toString(), user.waitFor("Showing 1 of 1"));

        user.tapText(user.screen().getString(R.string.filter_button_title));
        // The panel opens (a price range of one price made it throw) and offers no price slider.
        assertTrue(user.texts().toString(), user.waitFor("Type", "Show products (1)"));
        assertFalse(user.texts().toString(), user.texts().contains("Price"));
    }
}
