package com.selravik.tortalio.ksa.view.wishlist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchJobTest;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.stream.Collectors;

import replacement.server.DataStore;
import standin.camera.ShadowCameraCapture;
import standin.camera.ShadowCameraProvider;

/**
 * Job 24, from the launcher: the wish-list tab shows the logged-in user's lists; the user makes a
 * new list in the create dialog, opens a list (its line and its total, currency first, word,
 * currency and amount apart), puts the line in the bag with its button, renames the list from its
 * menu (the server keeps each change) and opens the line's product page by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishlistJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static List<String> listNames() {
        return AppHost.server().store().bagsOf(OrdersTestHost.USER_ID, DataStore.Bag.LIST).stream()
                .map(b -> b.name).collect(Collectors.toList());
    }

    @Test
    public void theUserMakesAListOpensOneAndRenamesIt() throws Exception {
        DataStore.Bag living = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Living room");
        living.items.put("10000006", 1);
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        CartStoresHost.openWishLists(user);
        assertTrue(user.texts().toString(), user.waitFor("Living room"));
        // The header, its texts and each list's row (name, menu, item count) each in its own place.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapText(user.screen().getString(R.string.create_a_list));
        user.typeField(user.screen().getString(R.string.name_your_new_wish_list), "Kitchen");
        user.tapText(user.screen().getString(R.string.confirm));
        assertTrue(user.texts().toString(), user.waitFor("Kitchen", "Living room"));
        assertEquals(List.of("Living room", "Kitchen"), listNames());
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The new list, empty, says so (the empty views showed nothing inside the hidden list area).
        user.tapText("Kitchen");
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.empty_wish_list)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tap(R.id.iv_back);

        // The list shows its lamp, and its total as SAR 149.00: the currency, the whole part, the decimals.
        user.tapText("Living room");
        assertTrue(user.texts().toString(), user.waitFor("Floor lamp"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        List<String> texts = user.texts();
        int total = texts.indexOf(user.screen().getString(R.string.total));
        assertEquals(texts.toString(), List.of("SAR", "149", ".00"), texts.subList(total + 1, total + 4));
        // Its word, currency and amount stand apart (they had read 'TotalSAR149.00'); the amount's parts read as one.
        android.graphics.Rect word = AppUser.where(user.await(R.id.tv_total));
        android.graphics.Rect currency = AppUser.where(user.await(R.id.tv_currency_symbol));
        android.graphics.Rect whole = AppUser.where(user.await(R.id.descriptionText));
        assertTrue(word + " " + currency + " " + whole, word.right < currency.left && currency.right < whole.left);
        assertEquals(whole.right, AppUser.where(user.await(R.id.tv_price_decimal)).left);
        // No collected items: their total (SAR 0.00 under the line) does not show.
        assertEquals(texts.toString(), "LED, White, 150 cm", texts.get(texts.size() - 1));
        // Its bar shows the back arrow to the lists.
        assertNotNull(((android.widget.ImageView) user.await(R.id.iv_back)).getDrawable());
        // The lamp's line puts it in the bag, which the screen's note says.
        user.tapText(user.screen().getString(R.string.add_to_bag));
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.product_added_to_shopping_bag_msg)));
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(
                AppHost.server().store().cartOf(OrdersTestHost.USER_ID).items.get("10000006")), 10000));

        user.tap(R.id.iv_menu);
        user.tapText(user.screen().getString(R.string.rename_wishlist, "Living room"));
        user.typeField(user.screen().getString(R.string.name_your_new_wish_list), "Sofa corner");
        user.tapText(user.screen().getString(R.string.confirm));
        assertTrue(user.texts().toString(), user.waitFor("Sofa corner"));
        assertEquals(List.of("Sofa corner", "Kitchen"), listNames());

        // The lamp's name opens its product page.
        user.tapText("Floor lamp");
        assertTrue(user.texts().toString(), user.waitFor("Floor lamp", "SAR 149.00",
                user.screen().getString(R.string.exp_del_message_pip)));
    }

    /** A list's Add an item, Scan: the floor lamp's price-tag code puts the lamp in that list, on the server and on its screen. */
    @Test
    @Config(shadows = {ShadowCameraProvider.class, ShadowCameraProvider.ShadowCompanion.class, ShadowCameraCapture.class})
    public void aListsAddAnItemScanPutsTheProductInThatList() throws Exception {
        DataStore.Bag hall = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Hall");
        DataStore.Bag study = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Study");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        CartStoresHost.openWishLists(user);
        assertTrue(user.texts().toString(), user.waitFor("Hall", "Study"));
        user.tapText("Hall");
        user.tap(R.id.iv_menu);
        user.tapText(user.screen().getString(R.string.add_an_item));
        com.selravik.tortalio.ksa.view.CatalogHost.chooseTheStoreIfAsked(user);
        CodeSearchJobTest.scanOnQuickAdd(user, "100000060012");
        assertTrue(user.texts().toString(), user.waitFor("Floor lamp", "SAR 149.00"));
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        user.tap(R.id.ll_add_to_wishlist);
        user.tapText("Hall");
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(hall.items.get("10000006")), 10000));
        assertTrue(study.items.isEmpty());
        assertTrue(user.texts().toString(), user.waitFor("Hall", "Floor lamp", "LED, White, 150 cm"));
    }

    @Test
    public void aListOfTwoItemsShowsTheirTwoPicturesSideBySide() throws Exception {
        // The user's one list on the server (the other test's gone), shown once the lists are pulled down.
        AppHost.server().store().bags.values().removeIf(b -> b.owner.equals(OrdersTestHost.USER_ID) && b.type.equals(DataStore.Bag.LIST));
        DataStore.Bag bedroom = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Bedroom");
        bedroom.items.put("10000004", 1);
        bedroom.items.put("10000005", 1);
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        CartStoresHost.openWishLists(user);
        user.pullToRefresh(R.id.swipe_refresh);
        assertTrue(user.texts().toString(), user.waitFor("Bedroom"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // Its row shows both pictures side by side, alike (the second lay at the first's end, under the grid's first picture).
        android.view.ViewGroup pictures = (android.view.ViewGroup) user.await(R.id.wishlist_images);
        android.graphics.Rect first = AppUser.where(pictures.getChildAt(0));
        android.graphics.Rect second = AppUser.where(pictures.getChildAt(1));
        assertNotNull(((android.widget.ImageView) pictures.getChildAt(1)).getDrawable());
        assertTrue(first + " " + second, pictures.getChildAt(1).isShown() && first.height() > 0 && first.right <= second.left
                && first.top == second.top && first.width() == second.width() && first.height() == second.height());
    }
}
