package com.selravik.tortalio.ksa.view.pip;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;
import com.selravik.tortalio.stores.CartStoresHost;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import replacement.server.DataStore;

/**
 * Job 9: a product tapped in the home screen's popular list opens its page: name, description,
 * price and its three pictures; its assembly and documents row opens the item's documents, and a
 * tapped document is downloaded (from the server's https side) and handed to the PDF viewer; share
 * hands the product's website link to the system's chooser; its variants open the other-options
 * screen, whose picked colour the page then shows. Its add-to-bag bar: the heart beside the button
 * opens the wish-list sheet and shows filled once the item is in a list; the button tells the
 * price while the name is scrolled out of view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductDetailJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static final String SOFA = "Three-seat sofa";

    /** The other tests go as a guest: the signed-in user (a process-wide session) leaves. */
    @After
    public void signOut() throws Exception {
        OrdersTestHost.signOut();
        // An empty bag for the next test, as at a first start: the process-wide cart outlives each test.
        com.selravik.shared.cart.ShoppingCartManager.getInstance().reset();
    }

    @Test
    public void aProductFromTheHomeListShowsItsPageDocumentsAndSharesItsLink() throws Exception {
        AppUser user = AppUser.startApp();
        user.tapText("SAR 1,299.00");
        // Its type, colour and measure, each once.
        assertTrue(user.texts().toString(), user.waitFor(SOFA, "Fabric, Grey, 220 cm", "SAR 1,299.00"));
        // Each text and control of the page in its own place.
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertEquals("pictures", 3, ((ViewPager2) user.await(R.id.viewpagerPDPImages)).getAdapter().getItemCount());

        user.tap(R.id.ll_assembly_and_doc);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.assembly_instruction)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The assembly instruction and the manual, each a PDF link named after the product.
        assertEquals(2, Collections.frequency(user.texts(), SOFA + " Fabric (PDF)"));
        // A PDF viewer on the device; the first link (the assembly instruction) downloads and opens in it.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        IntentFilter pdfs = new IntentFilter(Intent.ACTION_VIEW);
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        pdfs.addDataType("application/pdf");
        shadowOf(user.screen().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(user.screen().getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
        user.tapText(SOFA + " Fabric (PDF)");
        for (long end = System.currentTimeMillis() + 10000; user.outsideIntents().isEmpty() && System.currentTimeMillis() < end; ) {
            user.idle(200);
        }
        assertEquals("documents handed on", 1, user.outsideIntents().size());
        Intent opened = user.outsideIntents().get(0);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/10000001-assembly.pdf"));
        try (InputStream document = user.screen().getContentResolver().openInputStream(opened.getData())) {
            String pdf = new String(document.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(Three-seat sofa: ASSEMBLY_INSTRUCTION)"));
        }

        user.tap(R.id.share);
        List<Intent> outside = user.outsideIntents();
        Intent chooser = outside.get(outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://www.shop.example/sa/en/p/tortalio-10000001"));

        // The button flips to "Added to bag" and back; then its place tells the bag's count.
        user.tap(R.id.btn_add_to_cart);
        assertTrue(user.texts().toString(), user.waitFor("1 in shopping bag"));
    }

    /**
     * A signed-in user on the coffee table's page (Browse, Living room): an outlined heart beside
     * Add to bag; the price on the button while the name is out of view; the heart's sheet refuses
     * a blank new list's name and puts the table once in the list chosen, on the server; the heart
     * shows filled and the list's screen holds the table.
     */
    @Test
    public void theHeartPutsTheProductInAListAndTheButtonTellsThePriceWhileTheNameIsAway() throws Exception {
        DataStore.Bag lounge = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Lounge");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        CartStoresHost.openProduct(user, "Living room", "Coffee table");
        String addToBag = user.screen().getString(R.string.add_to_bag);
        assertTrue(user.texts().toString(), user.waitFor(addToBag, "SAR 249.00"));
        assertEquals(List.of(addToBag), AppHost.texts(user.await(R.id.btn_add_to_cart)));
        ImageView heart = (ImageView) user.await(R.id.ivWishlist);
        assertEquals(R.drawable.ic_heart_wishlist_black, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        // A swipe to the page's end takes the name out of view: the button tells the price. The
        // pictures above the name swiped back into view: Add to bag again. The swipe comes once the
        // page has shown a moment, as a finger's would: the bar starts following the scroll some
        // frames after the item shows (setBottomButtonView posts it), and a jump to the end before
        // then, which no finger makes, is never seen.
        user.idle(500);
        View pictures = user.await(R.id.viewpagerPDPImages);
        View page = (View) pictures.getParent().getParent();
        page.requestRectangleOnScreen(new Rect(0, page.getHeight() - 1, page.getWidth(), page.getHeight()), true);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.add_to_bag_price, "SAR 249.00")));
        TextView toolbarTitle = ((View) user.await(R.id.share).getParent()).findViewById(R.id.tv_title);
        assertEquals("Coffee table", toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, toolbarTitle.getVisibility());
        pictures.requestRectangleOnScreen(new Rect(0, 0, pictures.getWidth(), pictures.getHeight()), true);
        user.idle(500);
        assertEquals(List.of(addToBag), AppHost.texts(user.await(R.id.btn_add_to_cart)));
        assertEquals(View.GONE, toolbarTitle.getVisibility());

        user.tap(R.id.ivWishlist);
        assertTrue(user.texts().toString(), user.waitFor("Lounge", user.screen().getString(R.string.create_a_list)));
        assertEquals(List.of(), user.overlaps());
        // The sheet's heading above its lists.
        assertTrue(user.where(user.screen().getString(R.string.save_your_favorites)).bottom <= user.where(user.screen().getString(R.string.create_a_list)).top);
        // A blank name for a new list: its confirm stays off, and the list is not made.
        user.tapText(user.screen().getString(R.string.create_a_list));
        user.typeField(user.screen().getString(R.string.name_your_new_wish_list), "Den");
        assertTrue(user.await(R.id.tv_save).isEnabled());
        user.typeField(user.screen().getString(R.string.name_your_new_wish_list), "   ");
        assertFalse(user.await(R.id.tv_save).isEnabled());
        user.tap(R.id.tv_cancel);
        user.tapText("Lounge");
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(lounge.items.get("10000002")), 10000));
        assertEquals(1, AppHost.server().store().bagsOf(OrdersTestHost.USER_ID, DataStore.Bag.LIST).size());
        assertTrue(AppHost.idleUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_wishlist_black_filled, 10000));

        CartStoresHost.openWishLists(user);
        user.tapText("Lounge");
        assertTrue(user.texts().toString(), user.waitFor("Coffee table", "Oak veneer, 90x55 cm"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
    }

    /**
     * A signed-in user adds the sofa to the bag: the "Goes well with" sheet's lamp (bought with the
     * sofa) shows its picture, name, description and price apart, its Add to bag button beside
     * them, which puts the lamp in the bag on the server.
     */
    @Test
    public void theGoesWellWithSheetShowsItsProductsApartAndPutsOneInTheBag() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapText("SAR 1,299.00");
        assertTrue(user.texts().toString(), user.waitFor(SOFA, "Fabric, Grey, 220 cm"));
        user.tap(R.id.btn_add_to_cart);
        assertTrue(user.texts().toString(), user.waitFor("Goes well with " + SOFA, "Floor lamp", "LED, 150 cm", "SAR 149.00"));
        assertEquals(List.of("Floor lamp | LED, 150 cm | SAR 149.00"), user.rows(R.id.rv_recommended_products));
        ImageView picture = (ImageView) user.await(R.id.iv_recommendation_image);
        assertTrue(AppHost.idleUntil(() -> picture.getDrawable() != null, 10000));
        Rect name = user.where("Floor lamp");
        Rect price = user.where("SAR 149.00");
        Rect button = AppUser.where(user.await(R.id.bt_recommendation_add_to_bag));
        assertTrue(name + " " + price + " " + button, AppUser.where(picture).right < name.left
                && name.bottom <= user.where("LED, 150 cm").top && user.where("LED, 150 cm").bottom <= price.top
                && Math.max(name.right, price.right) < button.left && button.height() > 0);
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapDescription(user.screen().getString(R.string.add_to_bag), 0);
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(
                AppHost.server().store().cartOf(OrdersTestHost.USER_ID).items.get("10000006")), 10000));
    }

    /**
     * A guest's heart on the floor lamp's page (searched for "lamp"): the sheet asks to log in; its
     * log-in row opens the login screen, which refuses a wrong password with its own message; with
     * the right one the sheet lists the user's lists, and the one tapped holds the lamp on the server.
     */
    @Test
    public void aGuestsHeartAsksToLogInThenPutsTheProductInTheListPicked() throws Exception {
        DataStore.Bag den = AppHost.server().store().newBag(OrdersTestHost.USER_ID, DataStore.Bag.LIST, "Den");
        AppUser user = com.selravik.tortalio.ksa.view.search.view.SearchJobTest.openSearch();
        user.type(R.id.find_product_view, "lamp");
        user.tapTextIn(R.id.rv_product_search, "Floor lamp");
        assertTrue(user.texts().toString(), user.waitFor("Floor lamp", "SAR 149.00"));
        user.tap(R.id.ivWishlist);
        String logIn = user.screen().getString(R.string.log_in);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.save_your_favorites), logIn,
                user.screen().getString(R.string.dont_have_ikea_account), user.screen().getString(R.string.maybe_later)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.tapText(logIn);
        user.typeFields("test@example.com", "Wrong000!");
        user.tapText(logIn);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.credential_mismatch_new)));
        user.tapText(user.screen().getString(R.string.ok));
        user.typeFields("test@example.com", "Passw0rd!");
        user.tapText(logIn);
        assertTrue(user.texts().toString(), user.waitFor("Den", user.screen().getString(R.string.create_a_list)));
        assertFalse(user.texts().toString(), user.texts().contains(logIn));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText("Den");
        assertTrue(AppHost.idleUntil(() -> Integer.valueOf(1).equals(den.items.get("10000006")), 10000));
    }

    @Test
    public void theOtherOptionsScreenShowsTheColoursAndThePageShowsTheOnePicked() {
        AppUser user = AppUser.startApp();
        user.tapText("SAR 1,299.00");
        assertTrue(user.waitFor(SOFA, "Fabric, Grey, 220 cm"));
        // The family's two colours as pictures on the page.
        assertEquals(2, ((RecyclerView) user.await(R.id.rv_product)).getAdapter().getItemCount());
        // Each colour shows its picture: the second the beige sofa's (10000007).
        Object picture = ((android.view.ViewGroup) ((RecyclerView) user.await(R.id.rv_product)).getChildAt(1)).getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(picture), String.valueOf(picture).contains("/img/10000007.png"));

        user.tap(R.id.txtSeeMoreVariants);
        assertTrue(user.texts().toString(), user.screen() instanceof OtherOptionsProductActivity);
        // The toolbar leaves room for the colours and Done.
        assertTrue(user.await(R.id.rv_multiple_selection).getHeight() > 0);
        assertTrue(user.await(R.id.btn_done).getHeight() > 0);
        assertEquals(List.of("Colour"), user.rows(R.id.rv_filter));
        assertEquals(2, user.rows(R.id.rv_multiple_selection).size());
        user.tapRow(R.id.rv_multiple_selection, 1);
        user.idle(2000);
        user.tap(R.id.btn_done);

        assertTrue(user.texts().toString(), user.waitFor(SOFA, "Fabric, Beige, 220 cm", "SAR 1,349.00"));
    }
}
