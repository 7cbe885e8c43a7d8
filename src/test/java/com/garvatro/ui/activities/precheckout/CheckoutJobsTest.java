package com.garvatro.ui.activities.precheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.mivenix.mcommerce.utils.UserPaymentInfo;
import com.selravik.ksa.tortalio.R;
import com.selravik.payment.PayfortPaymentActivity;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import replacement.server.DataStore;

/**
 * Job 26, from the launcher through the user's taps (the home delivery at 360x760 dp): the bag's
 * checkout button opens checkout, where the user without a saved address takes home delivery, adds
 * an address in the form, adds assembly for the tables, pays with a new card on the card gateway's
 * page (discarding the payment there once and going on again), and the confirmation shows the
 * order the server placed; back in the bag, the bag shows empty; My orders and the order's detail
 * show what was charged, fees included. ClickCollectJobTest takes the other way to get the order;
 * CheckoutRulesTest holds the rules the steps rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+h2000dp")
public class CheckoutJobsTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** Signs the user in with the bag on the server, starts the app and taps the bag's checkout button. */
    static AppUser checkoutWith(String... itemQty) throws Exception {
        DataStore.Bag bag = AppHost.server().store().cartOf(OrdersTestHost.USER_ID);
        bag.items.clear(); // what an earlier test left unordered
        for (int i = 0; i < itemQty.length; i += 2) {
            bag.items.put(itemQty[i], Integer.valueOf(itemQty[i + 1]));
        }
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, 4);
        user.pullToRefresh(R.id.swipe_refresh); // the bag as the server holds it: the app keeps an earlier test's a while
        user.tap(R.id.btn_addtocart);
        if (!user.waitFor(user.screen().getString(R.string.home_delivery_text), user.screen().getString(R.string.pick_up))) {
            throw new AssertionError("no delivery options in " + user.texts());
        }
        return user;
    }

    /**
     * The user's saved card shows first: "Add a new card" opens the new-card form, which the user
     * fills and pays on the gateway's page; the confirmation follows.
     */
    static void payWithANewCard(AppUser user) throws Exception {
        // The payment step shows each text and control in its own place, with its words, before
        // and after the new card's form opens.
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.payment_add_new_card)));
        assertEquals(List.of(), AppUser.blanks(user.await(R.id.scroll_view)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText(user.screen().getString(R.string.payment_add_new_card));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.typeField(user.screen().getString(R.string.card_number_hint), "4111111111111111");
        user.typeField(user.screen().getString(R.string.card_holder_name_hint), "Sara Ali");
        user.typeField(user.screen().getString(R.string.card_expiry_hint), "12/30");
        user.typeField(user.screen().getString(R.string.card_cvv_hint), "123");
        user.tapText(user.screen().getString(R.string.proceed));
        user.idle(2000);
        backAsksToDiscardAndNoKeepsThePage(user);
        discardAndProceedAgain(user);
        payOnTheGatewaysPage(user, "4111111111111111");
        user.idle(3000);
    }

    /**
     * Back on the card gateway's page asks whether to discard the payment ("Discard payment" or
     * "No") in the dialog's two buttons (in the blue the dialog gives them); its second button closes the dialog and leaves
     * the user on the page.
     */
    private static void backAsksToDiscardAndNoKeepsThePage(AppUser user) {
        android.app.Activity page = user.screen();
        user.back();
        android.app.AlertDialog discard = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(discard.isShowing());
        android.widget.Button first = discard.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        android.widget.Button second = discard.getButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        List<String> buttons = List.of(first.getText().toString(), second.getText().toString());
        assertEquals(List.of(page.getString(R.string.discard_payment_title), page.getString(R.string.discard_payment_negative)), buttons);
        assertTrue(user.texts().toString(), user.texts().containsAll(buttons)
                && user.texts().contains(page.getString(R.string.discard_payment_message)));
        assertEquals(page.getColor(R.color.blue), first.getCurrentTextColor());
        assertEquals(page.getColor(R.color.blue), second.getCurrentTextColor());
        assertEquals(List.of(), user.overlaps());

        user.tapText(buttons.get(1));

        assertTrue(!discard.isShowing());
        assertTrue(String.valueOf(user.screen()), user.screen() == page && !page.isFinishing());
        assertTrue(user.texts().toString(), !user.texts().contains(buttons.get(1)));
    }

    /**
     * "Discard payment" on the card gateway's page goes back to the payment step, where nothing is
     * placed yet; proceeding again opens the page for the same order number.
     */
    private static void discardAndProceedAgain(AppUser user) {
        String number = ((UserPaymentInfo) user.screen().getIntent().getParcelableExtra("PAYMENT_USER_INFO")).getOrderNumber();
        int orders = AppHost.server().store().orders.size();
        user.back();
        user.tap(android.R.id.button1);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.proceed)));
        assertEquals(orders, AppHost.server().store().orders.size());

        user.tapText(user.screen().getString(R.string.proceed));
        user.idle(2000);

        assertTrue(String.valueOf(user.screen()), user.screen() instanceof PayfortPaymentActivity);
        assertEquals(number, ((UserPaymentInfo) user.screen().getIntent().getParcelableExtra("PAYMENT_USER_INFO")).getOrderNumber());
    }

    /** Where the gateway sends the browser after the payment page's post (the form the app builds for the payment). */
    private static String gatewayRedirect(UserPaymentInfo info) throws Exception {
        return post(com.selravik.base.AppConfigManager.getInstance().getPayfortURLForPaymentAPI(),
                com.mivenix.mcommerce.service.PaymentService.getInstance().getPayment(info).getPostData()).getHeaderField("Location");
    }

    /**
     * The card gateway's page in the payment screen's web view, as its browser runs it: the
     * device-fingerprint page answers its script, the card is posted to the tokenization page, and
     * the 3-D Secure form is submitted; its redirect goes back to the app.
     */
    private static void payOnTheGatewaysPage(AppUser user, String cardNumber) throws Exception {
        PayfortPaymentActivity page = (PayfortPaymentActivity) user.screen();
        UserPaymentInfo info = page.getIntent().getParcelableExtra("PAYMENT_USER_INFO");
        WebView web = ReflectionHelpers.getField(page, "webView");
        String fingerprintPage = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, fingerprintPage);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"fp-1\"");
        if (!info.isSaveCardUsed()) { // a new card goes to the tokenization page first; a saved card has its token
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, gatewayRedirect(info));
        }
        long end = System.currentTimeMillis() + 10000;
        while (fingerprintPage.equals(shadowOf(web).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
            user.idle(100);
        }
        Uri form = Uri.parse(shadowOf(web).getLastLoadedUrl());
        StringBuilder fields = new StringBuilder("cardNumber=" + cardNumber + "&expiry=12%2F30&cvv=123");
        for (String name : form.getQueryParameterNames()) {
            fields.append('&').append(name).append('=').append(URLEncoder.encode(form.getQueryParameter(name), "UTF-8"));
        }
        HttpURLConnection paid = post(AppHost.server().baseUrl() + form.getPath(), fields.toString().getBytes(StandardCharsets.UTF_8));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, paid.getHeaderField("Location"));
    }

    private static HttpURLConnection post(String url, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body);
        assertEquals(302, connection.getResponseCode());
        return connection;
    }

    /** The last order on the server; its number shows on the confirmation (grouped in threes). */
    static DataStore.Order placedOrder(AppUser user, int ordersBefore) {
        List<DataStore.Order> orders = AppHost.server().store().orders;
        assertEquals(ordersBefore + 1, orders.size());
        DataStore.Order order = orders.get(orders.size() - 1);
        String number = order.orderNumber.replaceAll("\\D", "");
        assertTrue(number + " in " + user.texts(),
                user.texts().stream().anyMatch(text -> text.replaceAll("\\D", "").equals(number)));
        return order;
    }

    /**
     * The screen's charges, each amount beside its label, then the texts given: three tables
     * (3 x 249, 36 kg) and a lamp (149, 5 kg) go by truck (past the 40 kg of a parcel, below the
     * free-delivery target); assembly is the tables' line, 3 x 24.90, above the 50 minimum.
     */
    private static void showsTheCharges(AppUser user, String... after) {
        List<String> charges = new java.util.ArrayList<>(List.of(user.screen().getString(R.string.products_total), "SAR 896.00",
                user.screen().getString(R.string.truck_delivery_fees), "SAR 199.00", user.screen().getString(R.string.cof_assembly_charges),
                "SAR 74.70", user.screen().getString(R.string.total_including_vat), "SAR 1,169.70"));
        charges.addAll(List.of(after));
        List<String> shown = user.texts();
        assertEquals(charges, shown.subList(shown.indexOf(charges.get(0)), shown.indexOf(charges.get(0)) + charges.size()));
    }

    /**
     * From the stock status of the three tables and the lamp: the user adds assembly for the tables'
     * line, which the assembly step prices at the line's 3 x 24.90, and the stock status then shows
     * the assembly chosen and its charge above the charges; returns what it says of the assembly.
     */
    private static List<String> assemblyForTheTables(AppUser user) {
        user.tapText(user.screen().getString(R.string.continue_text));
        user.tapText(user.screen().getString(R.string.add_assembly));
        assertTrue(user.texts().toString(), user.waitFor("Assembly added to 0 of 1 products"));
        assertEquals(List.of(), user.overlaps());
        user.tapRow(R.id.items_list, 0);
        assertTrue(user.texts().toString(), user.waitFor("Assembly added to 1 of 1 products"));
        assertEquals(List.of("Coffee table | SAR 747.00 | SAR 249.00 × 3 | Oak veneer, 90x55 cm | SAR 74.70"), user.rows(R.id.items_list));
        List<String> step = user.texts();
        assertEquals(step.toString(), 2, step.stream().filter("SAR 74.70"::equals).count()); // the line's and the total's
        user.tapText(user.screen().getString(R.string.confirm));
        List<String> assembly = List.of("Assembly added to 1 of 1 products", "Assembly fee: SAR 74.70");
        assertTrue(user.texts().toString(), user.waitFor(assembly.toArray(new String[0])));
        showsTheCharges(user);
        assertEquals(List.of(), user.overlaps());
        return assembly;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void homeDeliveryToANewAddressWithAssemblyEndsInAnOrderAndItsConfirmation() throws Exception {
        AppHost.server().store().addresses(OrdersTestHost.USER_ID).clear();
        int before = AppHost.server().store().orders.size();
        AppUser user = checkoutWith("10000002", "3", "10000006", "1");
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Home delivery", "Pickup")));

        // No saved address: home delivery opens the form to add one.
        user.tapText(user.screen().getString(R.string.home_delivery_text));
        user.tapField(user.screen().getString(R.string.select_city));
        user.tapText("Riyadh");
        user.tapField(user.screen().getString(R.string.select_delivery_district));
        user.tapText("Al Malqa");
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Riyadh", "Al Malqa")));
        user.typeField(user.screen().getString(R.string.street_building), "Anas Ibn Malik Road 7");
        // The form's fields lie one under another, apart from the header.
        assertEquals(List.of(), user.overlaps());
        user.tapTextIn(R.id.fragment_container, user.screen().getString(R.string.add_address_button_text));
        user.idle(2000);
        List<JsonObject> book = AppHost.server().store().addresses(OrdersTestHost.USER_ID);
        assertEquals(1, book.size());
        assertEquals("Anas Ibn Malik Road 7", book.get(0).get("address1").getAsString());

        // Back on the options, home delivery now goes to the new address.
        user.tapText(user.screen().getString(R.string.home_delivery_text));
        assertEquals(List.of(), user.overlaps());
        List<String> assembly = assemblyForTheTables(user);
        user.tapText(user.screen().getString(R.string.continue_text));
        // The date and time: a delivery with assembly asks for a day, whose field opens the calendar
        // of the server's days.
        user.await(R.id.startDateLayoutBox);
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The header's Change offers the other way to get the order, a pick-up; "No, stay here" stays.
        user.tap(R.id.titleText);
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of(
                user.screen().getString(R.string.change_delivery_type_message_collection_point),
                user.screen().getString(R.string.change_delivery_type_confirm_collection_point))));
        user.tapText(user.screen().getString(R.string.no_stay_here));
        user.tapField(user.screen().getString(R.string.select_delivery_date));
        List<LocalDate> offered = offeredDays(2);
        LocalDate day = offered.get(0);
        assertEquals(offered.stream().filter(d -> d.getMonth() == day.getMonth()).map(d -> String.valueOf(d.getDayOfMonth()))
                .collect(java.util.stream.Collectors.toList()), pickable(user.await(R.id.calendarCard)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The day tapped takes its first time and waits; the time's field lists the day's times.
        user.tapText(String.valueOf(day.getDayOfMonth()));
        String date = DateTimeFormatter.ofPattern("MMM dd, yyyy").format(day);
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of(date, "09:00 AM to 01:00 PM")));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapField(user.screen().getString(R.string.select_available_time_slot));
        assertEquals(List.of("09:00 AM to 01:00 PM", "02:00 PM to 06:00 PM"), user.rows(R.id.list_recycler));
        assertEquals(List.of(), user.overlaps(com.google.android.material.R.id.design_bottom_sheet));
        assertEquals(List.of(), user.squeezed(com.google.android.material.R.id.design_bottom_sheet));
        // The time tapped goes on to the payment step, which says the day and time picked.
        user.tapText("02:00 PM to 06:00 PM");
        String picked = user.screen().getString(R.string.expected_delivery_date_time, date, "02:00 PM to 06:00 PM");
        assertTrue(user.texts().toString(), user.waitFor(picked));
        assertTrue(user.texts().toString(), user.waitFor("Anas Ibn Malik Road 7", "Riyadh, Al Malqa"));
        assertTrue(user.texts().toString(), user.texts().containsAll(assembly));
        // Its summary: the same amounts, which the server's save then charges (no conflict).
        showsTheCharges(user);
        // Paying: the bag below, stopped, takes the emptied bag's events and lays out nothing (what
        // the app prints on the error stream is kept as well as shown).
        try (AppHost.Printed printed = new AppHost.Printed(true)) {
            payWithANewCard(user);
            assertTrue(printed.text(), !printed.text().contains("after onSaveInstanceState"));
        }

        DataStore.Order order = placedOrder(user, before);
        assertEquals("HOME_DELIVERY", order.orderType);
        // The order keeps the time picked, and the confirmation says it.
        assertEquals(day.format(DateTimeFormatter.BASIC_ISO_DATE) + "-14", order.timeSlot.get("id").getAsString());
        assertTrue(user.texts().toString(), user.texts().contains(picked));
        // What was charged: the amounts the steps showed.
        assertEquals(List.of("1169.70", "74.70"), List.of(order.total().toPlainString(), order.assemblyCharge.toPlainString()));
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of("Anas Ibn Malik Road 7", "Riyadh, Al Malqa")));
        assertTrue(user.texts().toString(), user.texts().containsAll(assembly));
        // The confirmation: the order number beside its label, each product its row, then each
        // amount beside its label, the total paid last.
        List<String> confirmed = user.texts();
        int numberAt = confirmed.indexOf(confirmed.stream().filter(t -> t.replaceAll("\\D", "").equals(order.orderNumber)).findFirst().get());
        assertEquals(user.screen().getString(R.string.order_number), confirmed.get(numberAt - 1));
        assertEquals(List.of("Coffee table | Oak veneer, 90x55 cm | Article number 100.000.02 | SAR 249.00 × 3 | SAR 747.00 | "
                + user.screen().getString(R.string.ots_order_list_assesbly_added),
                "Floor lamp | LED, White, 150 cm | Article number 100.000.06 | SAR 149.00 × 1 | SAR 149.00"), user.rows(R.id.items_list));
        // The table's assembly is a mark, checked, not a control.
        android.widget.CheckBox mark = ((android.view.ViewGroup) user.await(R.id.items_list)).getChildAt(0).findViewById(R.id.productRowAssembly);
        assertTrue(mark.isChecked() && !mark.isClickable() && !mark.isFocusable());
        showsTheCharges(user, user.screen().getString(R.string.ots_total_paid_vat), "SAR 1,169.70");
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertTrue(user.scrollTo(user.screen().getString(R.string.ots_total_paid_vat)));
        assertEquals(List.of(), user.overlaps());

        // Back in the bag: empty, with its easy picks.
        user.back();
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.empty_shopping_bag),
                user.screen().getString(R.string.easy_picks)));

        // My orders (the profile tab's row) lists the order at what was charged, fees included.
        user.tapTab(R.id.bottom_navigation, 2);
        user.tapText(user.screen().getString(R.string.my_orders));
        String number = user.screen().getString(R.string.ots_order_number, order.orderNumber);
        assertTrue(user.texts().toString(), user.waitFor(number));
        List<String> texts = user.texts();
        assertEquals(texts.toString(), "SAR 1,169.70", texts.get(texts.indexOf(number) + 2));
        assertEquals(List.of(), user.overlaps());
        // Its detail: the products, the delivery and the assembly, and the total paid.
        user.tapText(number);
        String products = user.screen().getString(R.string.products_total);
        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.order_number))
                && user.scrollTo(user.screen().getString(R.string.ots_total_paid_vat)));
        texts = user.texts();
        assertEquals(List.of(products, "SAR 896.00", user.screen().getString(R.string.truck_delivery_fee), "SAR 199.00",
                user.screen().getString(R.string.cof_assembly_charges), "SAR 74.70", user.screen().getString(R.string.ots_total_paid_vat),
                "SAR 1,169.70"), texts.subList(texts.indexOf(products), Math.min(texts.size(), texts.indexOf(products) + 8)));
        assertEquals(List.of(), user.overlaps());
    }

    /**
     * At 360x760 dp, the seeded user's saved card shows on the payment step (its brand, its last
     * digits, its expiry and a CVV field) beside the options' words, under the address and the
     * date and time, no line blank; the card option, tapped, keeps card payment chosen and opens
     * nothing; SAVE50, typed and applied, takes SAR 50 off the summary and the app bar's total;
     * the CVV and Continue pay on the gateway's page, and the server's order is the lowered total.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theSavedCardPaysWithItsCvvTheTotalACouponLowered() throws Exception {
        oneSavedAddress();
        int before = AppHost.server().store().orders.size();
        AppUser user = checkoutWith("10000006", "2");
        user.tapText(user.screen().getString(R.string.home_delivery_text));

        assertTrue(user.texts().toString(), user.waitFor(user.screen().getString(R.string.debit_credit_card),
                user.screen().getString(R.string.sadad), "****1111", "12/29", user.screen().getString(R.string.coupons)));
        android.widget.ImageView brand = (android.widget.ImageView) user.await(R.id.cardBrandIcon);
        assertTrue(brand.getDrawable() != null && brand.getWidth() > 0);
        // The address above the form with its title and e-mail; no line there or below is blank.
        assertTrue(user.texts().toString(), user.texts().containsAll(List.of(user.screen().getString(R.string.delivery_address), "test@example.com")));
        // Under them the date and time as the step said it: the server's window for a delivery without assembly.
        assertTrue(user.texts().toString(), user.texts().contains(window(user, R.string.your_order_will_be_ready_for_delivery, 2)));
        assertEquals(List.of(), AppUser.blanks(user.await(R.id.scroll_view)));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // The app bar's total beside its label.
        List<String> bar = user.texts();
        assertEquals("SAR 397.00", bar.get(bar.indexOf(user.screen().getString(R.string.total)) + 1));
        user.tapText(user.screen().getString(R.string.debit_credit_card));
        assertTrue(user.await(R.id.pay_card_chosen).isShown() && user.texts().contains("****1111"));
        android.app.Dialog plans = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(plans), plans == null || !plans.isShowing());

        // View products, under the summary, lists the order's products; back comes to the step.
        user.scrollTo(user.screen().getString(R.string.view_product));
        user.tapText(user.screen().getString(R.string.view_product));
        assertTrue(user.texts().toString(), user.waitFor("Floor lamp", "SAR 149.00 × 2"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.back();
        assertTrue(user.texts().toString(), user.waitFor("****1111"));

        user.scrollTo(user.screen().getString(R.string.coupons));
        user.tapText(user.screen().getString(R.string.coupons));
        user.typeField(user.screen().getString(R.string.payment_coupon_hint), "SAVE50");
        user.tapText(user.screen().getString(R.string.action_apply));
        String discount = user.screen().getString(R.string.discount);
        String total = user.screen().getString(R.string.total_including_vat);
        assertTrue(user.texts().toString(), user.waitFor("SAVE50", discount));
        List<String> texts = user.texts();
        assertEquals(List.of(discount, "- SAR 50.00", total, "SAR 347.00"), List.of(texts.get(texts.indexOf(discount)),
                texts.get(texts.indexOf(discount) + 1), texts.get(texts.indexOf(total)), texts.get(texts.indexOf(total) + 1)));
        assertEquals("SAR 347.00", ((android.widget.TextView) user.await(R.id.totalPriceText)).getText().toString());
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());

        user.typeField(user.screen().getString(R.string.card_cvv_hint), "123");
        user.tapText(user.screen().getString(R.string.proceed));
        user.idle(2000);
        payOnTheGatewaysPage(user, "");
        user.idle(3000);
        // 2 x 149 and the 99 delivery, less the coupon's 50.
        assertEquals(0, new BigDecimal("347.00").compareTo(placedOrder(user, before).total()));
    }

    /**
     * With one saved address, the tables (one with assembly) go to checkout by home delivery, the
     * first day offered is picked and the time slot field is tapped: its slots show.
     */
    private static AppUser toTheTimeSlots() throws Exception {
        oneSavedAddress();
        AppUser user = checkoutWith("10000002", "3", "10000006", "1");
        user.tapText(user.screen().getString(R.string.home_delivery_text));
        assemblyForTheTables(user);
        user.tapText(user.screen().getString(R.string.continue_text));
        user.tapField(user.screen().getString(R.string.select_delivery_date));
        user.tapText(String.valueOf(offeredDays(2).get(0).getDayOfMonth()));
        user.tapField(user.screen().getString(R.string.select_available_time_slot));
        return user;
    }

    /**
     * The server failing to save a new address says so in a dialog, whose OK leaves the user on
     * the form with what they typed.
     */
    @Test
    public void anAddressTheServerFailsToSaveIsSaidAndTheFormStays() throws Exception {
        AppHost.server().store().addresses.put(OrdersTestHost.USER_ID, List.of()); // takes no address: the save fails
        try {
            AppUser user = checkoutWith("10000006", "1");
            user.tapText(user.screen().getString(R.string.home_delivery_text));
            user.tapField(user.screen().getString(R.string.select_city));
            user.tapText("Riyadh");
            user.tapField(user.screen().getString(R.string.select_delivery_district));
            user.tapText("Al Malqa");
            user.typeField(user.screen().getString(R.string.street_building), "Anas Ibn Malik Road 7");
            user.tapTextIn(R.id.fragment_container, user.screen().getString(R.string.add_address_button_text));
            user.idle(2000);
            String error = user.screen().getString(R.string.app_checkout_error_ErrorDescription);
            assertTrue(user.texts().toString(), user.texts().contains(error));
            user.tapText(user.screen().getString(R.string.app_checkout_ok_CTA));
            assertTrue(user.texts().toString(), !user.texts().contains(error) && user.texts().contains("Anas Ibn Malik Road 7"));
        } finally {
            AppHost.server().store().addresses.remove(OrdersTestHost.USER_ID);
        }
    }

    /** The user's address book holds one address in Riyadh, the preferred one. */
    private static void oneSavedAddress() {
        List<JsonObject> book = AppHost.server().store().addresses(OrdersTestHost.USER_ID);
        book.clear();
        book.add(new com.google.gson.Gson().fromJson("{\"id\":\"addr-h1\",\"userId\":\"1001\",\"firstName\":\"Sara\","
                + "\"address1\":\"King Fahd Road 1\",\"primaryPhoneNumber\":\"0501234567\",\"email\":\"test@example.com\",\"cityArea\":{\"id\":1,\"name\":\"Riyadh\"},"
                + "\"district\":{\"id\":11,\"name\":\"Al Olaya\"},\"isPreferredAddressShipping\":true}", JsonObject.class));
    }

    /**
     * At 360x760 dp, SADAD's word chooses SADAD: its line marks it, the card's section (the saved
     * card, the new card's form) folds away and the account field shows with its hint; the card's
     * word brings the card back. Continue with the field empty says so under it and sends nothing;
     * with an account id it opens the SADAD payment page, whose purchase the gateway answers as
     * paid with that id: the confirmation shows the order, and the server holds it once, paid by
     * SADAD, with its total. The bag is the card payment's, three tables with assembly and a lamp
     * to the saved address on the first day offered: the server's save of the draft prices it as
     * the steps did, so it goes on to payment (no conflict).
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void sadadPaysWithTheAccountIdTyped() throws Exception {
        int before = AppHost.server().store().orders.size();
        AppUser user = toTheTimeSlots();
        user.tapText("02:00 PM to 06:00 PM");
        String sadad = user.screen().getString(R.string.sadad);
        String hint = user.screen().getString(R.string.payment_sadad_olp_hint);
        assertTrue(user.texts().toString(), user.waitFor(sadad, "****1111"));
        showsTheCharges(user);

        user.tapText(sadad);
        com.google.android.material.textfield.TextInputLayout olp = (com.google.android.material.textfield.TextInputLayout) user.await(R.id.pay_sadad_olp_layout);
        assertEquals(hint, String.valueOf(olp.getHint()));
        assertTrue(user.await(R.id.pay_sadad_chosen).isShown() && !user.screen().findViewById(R.id.pay_card_chosen).isShown());
        assertTrue(user.texts().toString(), !user.screen().findViewById(R.id.pay_card_section).isShown() && !user.texts().contains("****1111"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText(user.screen().getString(R.string.debit_credit_card));
        assertTrue(user.await(R.id.pay_card_section).isShown() && user.texts().contains("****1111") && !olp.isShown());
        user.tapText(sadad);

        try (AppHost.ServerLog log = new AppHost.ServerLog()) {
            user.tapText(user.screen().getString(R.string.proceed));
            user.idle(1000);
            assertEquals(user.screen().getString(R.string.error_missing_sadad_olp), String.valueOf(olp.getError()));
            assertTrue(log.requests().toString(), log.requests().stream().noneMatch(request -> request.contains("/save")));
        }
        user.typeField(hint, "sara.ali");
        user.tapText(user.screen().getString(R.string.proceed));
        user.idle(2000);

        PayfortPaymentActivity page = (PayfortPaymentActivity) user.screen();
        assertTrue(user.texts().toString(), user.texts().contains(page.getString(R.string.sadad_payment_title)));
        WebView web = ReflectionHelpers.getField(page, "webView");
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"fp-1\"");
        assertEquals(before, AppHost.server().store().orders.size());
        Uri paid = Uri.parse(gatewayRedirect(page.getIntent().getParcelableExtra("PAYMENT_USER_INFO")));
        assertEquals(List.of("14000", "sara.ali"), List.of(paid.getQueryParameter("status"), paid.getQueryParameter("sadad_olp")));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, paid.toString());
        user.idle(3000);
        DataStore.Order order = placedOrder(user, before);
        showsTheCharges(user, user.screen().getString(R.string.ots_total_paid_vat), "SAR 1,169.70");
        assertEquals(List.of("1169.70", "74.70"), List.of(order.total().toPlainString(), order.assemblyCharge.toPlainString()));
        assertEquals("SADAD", order.paymentOption.get("paymentType").getAsString());
    }

    /**
     * The user taps a time and at once leaves the app (the home key), then comes back: the time
     * picked goes on to the payment step, which says the day and time.
     */
    @Test
    public void aTimePickedJustBeforeLeavingTheAppIsKeptOnComingBack() throws Exception {
        AppUser user = toTheTimeSlots();
        LocalDate day = offeredDays(2).get(0);
        assertEquals(List.of("09:00 AM to 01:00 PM", "02:00 PM to 06:00 PM"), user.rows(R.id.list_recycler));

        ((android.view.ViewGroup) user.await(R.id.list_recycler)).getChildAt(1).performClick();
        user.leaveAndReturn(1000);

        String date = DateTimeFormatter.ofPattern("MMM dd, yyyy").format(day);
        String picked = user.screen().getString(R.string.expected_delivery_date_time, date, "02:00 PM to 06:00 PM");
        assertTrue(user.texts().toString(), user.waitFor(picked));
    }

    /**
     * SADAD's word, then "How to pay with SADAD", shows its four steps under it: each step's
     * number in the number's place, its title beside it and its text under the title.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void sadadShowsEachStepsNumberTitleAndTextInTheirPlaces() throws Exception {
        AppUser user = toTheTimeSlots();
        user.tapText("02:00 PM to 06:00 PM");
        String sadad = user.screen().getString(R.string.sadad);
        assertTrue(user.texts().toString(), user.waitFor(sadad));
        user.tapText(sadad);
        user.tapText(user.screen().getString(R.string.payment_sadad_how_to));

        android.view.ViewGroup steps = (android.view.ViewGroup) user.await(R.id.pay_sadad_steps);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < steps.getChildCount(); i++) {
            android.view.View step = steps.getChildAt(i);
            shown.add(((android.widget.TextView) step.findViewById(R.id.sadad_step_number)).getText() + " | "
                    + ((android.widget.TextView) step.findViewById(R.id.sadad_step_title)).getText() + " | "
                    + ((android.widget.TextView) step.findViewById(R.id.sadad_step_text)).getText());
        }
        android.app.Activity screen = user.screen();
        assertEquals(List.of("01 | " + screen.getString(R.string.sadad_step1_title) + " | " + screen.getString(R.string.sadad_step1_content),
                "02 | " + screen.getString(R.string.sadad_step2_title) + " | " + screen.getString(R.string.sadad_step2_content),
                "03 | " + screen.getString(R.string.sadad_step3_title) + " | " + screen.getString(R.string.sadad_step3_content),
                "04 | " + screen.getString(R.string.sadad_step4_title) + " | " + screen.getString(R.string.sadad_step4_content)), shown);
    }

    /** The days the server offers times on: five working days (no Friday), the first the given number of days away. */
    static List<LocalDate> offeredDays(int from) {
        List<LocalDate> days = new java.util.ArrayList<>();
        for (LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(from); days.size() < 5; day = day.plusDays(1)) {
            if (day.getDayOfWeek() != java.time.DayOfWeek.FRIDAY) {
                days.add(day);
            }
        }
        return days;
    }

    /** The step's window of the first two of those days, in the words of the message with the id. */
    static String window(AppUser user, int message, int from) {
        DateTimeFormatter words = DateTimeFormatter.ofPattern("EEEE dd MMM, yyyy");
        return user.screen().getString(message, words.format(offeredDays(from).get(0)), words.format(offeredDays(from).get(1)));
    }

    /** The days the calendar under the view shows and lets the user pick. */
    private static List<String> pickable(android.view.View view) {
        List<String> days = new java.util.ArrayList<>();
        if (view instanceof android.widget.CheckedTextView && view.isEnabled() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            days.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                days.addAll(pickable(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return days;
    }

    /**
     * The saved address's stock covers one of the two tables and none of the lamps: home delivery
     * leads to adjusting the lines, where the table's picker goes up to what is left and checkout
     * goes on with the one table; the step's "Change" then takes the user's other saved address.
     */
    @Test
    public void linesShortOfStockForTheAddressAreAdjustedAndCheckoutGoesOnWithTheRest() throws Exception {
        List<JsonObject> book = AppHost.server().store().addresses(OrdersTestHost.USER_ID);
        book.clear();
        book.add(new com.google.gson.Gson().fromJson("{\"id\":\"addr-h1\",\"userId\":\"1001\",\"firstName\":\"Sara\","
                + "\"address1\":\"King Fahd Road 1\",\"primaryPhoneNumber\":\"0501234567\",\"email\":\"test@example.com\",\"cityArea\":{\"id\":1,\"name\":\"Riyadh\"},"
                + "\"district\":{\"id\":11,\"name\":\"Al Olaya\"},\"isPreferredAddressShipping\":true}", JsonObject.class));
        book.add(new com.google.gson.Gson().fromJson("{\"id\":\"addr-h2\",\"userId\":\"1001\",\"firstName\":\"Sara\","
                + "\"address1\":\"Olaya Street 5\",\"primaryPhoneNumber\":\"0501234567\",\"email\":\"test@example.com\",\"cityArea\":{\"id\":1,\"name\":\"Riyadh\"},"
                + "\"district\":{\"id\":11,\"name\":\"Al Olaya\"}}", JsonObject.class));
        AppHost.server().store().checkoutStock.put("10000002", 1);
        AppHost.server().store().checkoutStock.put("10000006", 0);
        try {
            AppUser user = checkoutWith("10000002", "2", "10000006", "1");
            user.tapText(user.screen().getString(R.string.home_delivery_text));

            assertEquals(List.of("Coffee table | Oak veneer, 90x55 cm | 2 | SAR 249.00 | 1 available",
                    "Floor lamp | LED, White, 150 cm | 1 | SAR 149.00 | " + user.screen().getString(R.string.notBuyableThroughCnc)),
                    user.rows(R.id.adjust_product_list));
            assertEquals(List.of(), user.overlaps());
            user.tapTextIn(R.id.adjust_product_list, "2");
            user.pick(R.id.valuePickerId, 1);
            user.tapText(user.screen().getString(R.string.done));
            user.tapText(user.screen().getString(R.string.action_update));

            // The stock status of the one table to the saved address: 249 and the 99 delivery charge,
            // each beside its label in the summary (no discount row: none applies), and the app bar's
            // total with them.
            String products = user.screen().getString(R.string.products_total);
            assertTrue(user.texts().toString(), user.waitFor("King Fahd Road 1", products, "SAR 249.00", "SAR 348.00"));
            List<String> texts = user.texts();
            assertEquals(List.of(products, "SAR 249.00", user.screen().getString(R.string.parcel_delivery_fees), "SAR 99.00",
                    user.screen().getString(R.string.total_including_vat), "SAR 348.00"), texts.subList(texts.indexOf(products), texts.indexOf(products) + 6));
            assertEquals("SAR 348.00", ((android.widget.TextView) user.screen().findViewById(R.id.totalPriceText)).getText().toString());
            assertEquals(List.of(), AppUser.blanks(user.await(R.id.stock_status_scroll))); // the address's lines, its e-mail with them
            assertEquals(List.of(), user.overlaps());
            // The bar's title and total read on it.
            assertEquals(List.of(), user.faint(R.id.select_menu));
            assertEquals(List.of(), user.faint(R.id.totalPriceText));

            // "Change" on the address, confirmed, lists the saved addresses; the other one, picked
            // and used, comes back on the step.
            user.tap(R.id.collapsed_address_change); // the address's Change (the header's changes the delivery type)
            user.tapText(user.screen().getString(R.string.yes_change_address));
            assertEquals(List.of("Sara | King Fahd Road 1 | Riyadh, Al Olaya | 0501234567 | test@example.com",
                    "Sara | Olaya Street 5 | Riyadh, Al Olaya | 0501234567 | test@example.com"), user.rows(R.id.list));
            assertEquals(List.of(), user.overlaps());
            user.tapText("Olaya Street 5");
            user.tapText(user.screen().getString(R.string.use_this_address));
            assertTrue(user.texts().toString(), user.waitFor("Olaya Street 5", "SAR 348.00"));
            assertTrue(user.texts().toString(), !user.texts().contains("King Fahd Road 1"));
        } finally {
            AppHost.server().store().checkoutStock.put("10000002", 8);
            AppHost.server().store().checkoutStock.put("10000006", 12);
        }
    }
}
