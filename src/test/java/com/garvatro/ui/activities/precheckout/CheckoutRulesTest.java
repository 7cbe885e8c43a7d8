package com.garvatro.ui.activities.precheckout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.activities.checkout.CheckoutVM;
import com.garvatro.ui.fragments.deliveryoptions.SelectDeliveryOptionFragment;
import com.garvatro.ui.fragments.deliverystockstatus.DeliveryStockStatusFragment;
import com.garvatro.ui.fragments.ordersummary.OrderSummaryErrorFragment;
import com.garvatro.ui.fragments.ordersummary.OrderSummaryFragmentNew;
import com.garvatro.ui.fragments.payment.PaymentFragment;
import com.garvatro.ui.fragments.payment.PaymentViewModel;
import com.mivenix.mcommerce.utils.UserPaymentInfo;
import com.selravik.payment.FSSPaymentActivity;
import com.selravik.payment.PaymentActivity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import org.robolectric.util.ReflectionHelpers;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import com.garvatro.ui.fragments.pickup.PickUpHomeFragment;
import com.google.gson.Gson;
import com.selravik.checkout.CollectionPoints;
import com.tortalio.api.managers.CheckoutManager;
import com.selravik.base.AppConfigManager;
import com.selravik.base.config.model.Config;
import com.selravik.base.config.model.Country;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;
import com.mivenix.mcommerce.MCommManager;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config2.ConfigService;
import guest.GuestUser;
import guest.GuestUserManager;
import replacement.server.DataStore;

/**
 * The rules, branches and error paths checkout (JOBS 26) rests on, against the replacement server:
 * a signed-in user with two items in the bag enters PreCheckoutActivity (a draft order on the
 * server) and reaches the step the rule lives on; CheckoutJobsTest takes the two checkouts through
 * the user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutRulesTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Before
    public void configuredAndSignedIn() throws Exception {
        ConfigService.getInstance().loadConfigureAsync(null);
        long end = System.currentTimeMillis() + 30000;
        while (ConfigService.getInstance().getCachedConfig() == null && System.currentTimeMillis() < end) {
            sleep(20);
        }
        Config config = ConfigService.getInstance().getCachedConfig();
        assertNotNull("config answered", config);
        Country sa = config.getCountry().get(0);
        AppConfigManager.getInstance().updateBasicData(sa, sa.getCountryName(), "sa", "English", "en", "dd/MM/yyyy");
        UserService.getInstance().getUser().setUserId("1001");
        UserService.getInstance().getUser().setEmailID("test@example.com");
        UserService.getInstance().getUser().setFirstName("Sara");
        UserService.getInstance().getUser().setLastName("Ali");
        UserService.getInstance().getUser().setMobileNumber("0501234567");
        UserService.getInstance().getUser().setSessionKey(AppHost.server().sessions().create("1001", false).token());
        // The device's guest identity, which the app holds next to a signed-in user.
        GuestUser guest = new GuestUser();
        guest.setGuestId("g-2001");
        GuestUserManager.getInstance().setGuestUser(guest);
        // Each placed order takes its lines from the stock: every test starts from the seeded stock.
        AppHost.server().store().checkoutStock.put("10000002", 8);
        AppHost.server().store().checkoutStock.put("10000006", 12);
        List<RetailItemCommunication> bag = new ArrayList<>();
        bag.add(item("10000002", 2, 249f));
        bag.add(item("10000006", 1, 149f));
        ShoppingCartManager.getInstance().updateCartAfterSync(bag, System.currentTimeMillis(), 0, 0, 0, "647", false, false, 555);
    }

    /** A bag line as the cart holds it: the item with its regular price (incl. 15% VAT). */
    private static RetailItemCommunication item(String itemNo, int quantity, float price) {
        RetailItemCommunication item = new Gson().fromJson("{\"ItemNo\":\"" + itemNo + "\",\"ItemType\":\"ART\",\"ProductName\":\"Item " + itemNo + "\",\"ProductTypeName\":\"Furniture\",\"BusinessStructure\":{\"HomeFurnishingBusinessName\":\"Living\",\"HomeFurnishingBusinessNo\":\"1\",\"ProductAreaName\":\"Tables\",\"ProductAreaNo\":\"11\",\"ProductRangeAreaName\":\"Range\",\"ProductRangeAreaNo\":\"111\"},"
                + "\"RetailItemCommPriceList\":{\"RetailItemCommPrice\":[{\"RetailPriceType\":\"RegularSalesUnitPrice\","
                + "\"Price\":" + price + ",\"PriceExclTax\":" + (price / 1.15f) + ",\"CurrencyCode\":\"SAR\"}]}}",
                RetailItemCommunication.class);
        item.setQuantity(new Quantity(itemNo, String.valueOf(quantity)));
        item.setQuantityInStock(10);
        return item;
    }

    /** Steps the main looper while the app's calls run, until an activity is started. */
    private static Intent nextStarted(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep(20);
        }
        return null;
    }

    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Enters checkout the way the bag does: PreCheckoutActivity, then the CheckoutActivity it starts. */
    private static FragmentActivity enterCheckout() {
        Activity pre = Robolectric.buildActivity(PreCheckoutActivity.class).setup().get();
        Intent next = nextStarted(20000);
        assertNotNull("PreCheckoutActivity opened nothing", next);
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pre.isFinishing());
        FragmentActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, next).setup().get();
        settle(1000);
        return checkout;
    }

    private static Fragment shown(FragmentActivity checkout) {
        NavHostFragment host = (NavHostFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Checkout to the payment step by click and collect at a chosen point. */
    private static FragmentActivity toPayment() {
        FragmentActivity checkout = enterCheckout();
        SelectDeliveryOptionFragment options = (SelectDeliveryOptionFragment) shown(checkout);
        // The point chosen for the bag (the cart's click-and-collect choice).
        CheckoutManager.getInstance().setCollectionPoints(new Gson().fromJson(
                "{\"id\":902,\"name\":\"Riyadh north locker\",\"type\":\"LOCKER\",\"workingHours\":\"10:00 - 22:00\","
                        + "\"address\":{\"details\":\"Al Yasmin, Riyadh\"}}", // the address line as the server gives it
                CollectionPoints.class));
        options.getViewDataBinding().selectedOptionContainer.performClick();
        settle(1500);
        PickUpHomeFragment pickup = (PickUpHomeFragment) shown(checkout);
        pickup.getViewDataBinding().confirmButton.performClick();
        settle(3000);
        return checkout;
    }

    /** Pays on the stand-in card page as the payment screen's web view would; returns the payment screen's result. */
    private static Intent payOnThePage(FragmentActivity checkout, String cardNumber) throws Exception {
        ((CheckoutActivity) checkout).getViewModel().setUserPaymentInfo(new UserPaymentInfo("CREDIT"));
        return payOn(checkout, FSSPaymentActivity.class, cardNumber);
    }

    /** Pays on the stand-in page in the gateway screen the app opened next; returns that screen's result. */
    private static Intent payOn(FragmentActivity checkout, Class<? extends PaymentActivity> gateway, String cardNumber) throws Exception {
        Intent pay = nextStarted(10000);
        assertNotNull("no payment screen", pay);
        assertEquals(gateway.getName(), pay.getComponent().getClassName());
        UserPaymentInfo info = pay.getParcelableExtra("PAYMENT_USER_INFO");
        PaymentActivity page = Robolectric.buildActivity(gateway, pay).setup().get();
        WebView web = (WebView) ReflectionHelpers.getField(page, "webView");
        String pageUrl = info.getPaymentURL();
        if (page instanceof com.selravik.payment.PayfortPaymentActivity) {
            // The card gateway's screen first loads the device-fingerprint page, whose script answers
            // with the fingerprint; its purchase call then answers the gateway's page (3-D Secure).
            String fingerprintPage = shadowOf(web).getLastLoadedUrl();
            shadowOf(web).getWebViewClient().onPageFinished(web, fingerprintPage);
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"fp-1\"");
            if (!info.isSaveCardUsed()) {
                // A new card: the web view posts the card to the gateway's tokenization page,
                // which returns to the app's return URL with a token.
                HttpURLConnection token = (HttpURLConnection) new URL(
                        com.selravik.base.AppConfigManager.getInstance().getPayfortURLForPaymentAPI()).openConnection();
                token.setInstanceFollowRedirects(false);
                token.setRequestMethod("POST");
                token.setDoOutput(true);
                token.getOutputStream().write(com.mivenix.mcommerce.service.PaymentService.getInstance().getPayment(info).getPostData());
                assertEquals(302, token.getResponseCode());
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, token.getHeaderField("Location"));
            }
            long end = System.currentTimeMillis() + 10000;
            while (fingerprintPage.equals(shadowOf(web).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
                settle(100);
            }
            pageUrl = shadowOf(web).getLastLoadedUrl();
        }

        // The page's form: its hidden fields and the card fields.
        Uri paymentUrl = Uri.parse(pageUrl);
        StringBuilder fields = new StringBuilder("cardNumber=" + cardNumber + "&expiry=12%2F30&cvv=123");
        for (String name : paymentUrl.getQueryParameterNames()) {
            fields.append('&').append(name).append('=').append(URLEncoder.encode(paymentUrl.getQueryParameter(name), "UTF-8"));
        }
        HttpURLConnection form = (HttpURLConnection) new URL(AppHost.server().baseUrl() + paymentUrl.getPath()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.getOutputStream().write(fields.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(302, form.getResponseCode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, form.getHeaderField("Location"));

        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        shadowOf(checkout).receiveResult(pay, shadowOf(page).getResultCode(), result);
        settle(1500);
        return result;
    }

    /**
     * A declined card places nothing; back on the payment step, the draft saved again keeps its order
     * number, and another card pays it: one order, at what was charged.
     */
    @Test
    public void aDeclinedCardComesBackDeclinedAndTheOrderIsPaidOnceWithAnother() throws Exception {
        FragmentActivity checkout = toPayment();
        assertTrue(AppHost.texts(checkout.getWindow().getDecorView()).contains("Al Yasmin, Riyadh")); // the locker's pick-up address
        List<DataStore.Order> orders = AppHost.server().store().orders;
        int before = orders.size();

        Intent result = payOnThePage(checkout, "4000000000000002");

        assertEquals(2, result.getIntExtra("paymentStatus", -1));
        assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof OrderSummaryErrorFragment);
        assertEquals(before, orders.size());
        // The declined screen's message, the order's number and the two ways on, each in its place.
        assertEquals(List.of(), AppUser.overlapsOn(checkout));
        assertEquals(List.of(), AppUser.squeezedOn(checkout));
        String number = CheckoutManager.getInstance().getOrderId();
        ((OrderSummaryErrorFragment) shown(checkout)).getViewDataBinding().backToPaymentButton.performClick();
        settle(1000);
        assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof PaymentFragment);

        result = payOnThePage(checkout, "4111111111111111");

        assertEquals(1, result.getIntExtra("paymentStatus", -1));
        assertEquals(before + 1, orders.size());
        assertEquals(number, orders.get(before).orderNumber);
        assertEquals(((CheckoutActivity) checkout).getViewModel().get_totalCartAmnt().getValue(), orders.get(before).total().floatValue(), 0.01f);
    }

    @Test
    public void aLineTheStockCannotCoverStopsAtTheStockStatus() {
        AppHost.server().store().checkoutStock.put("10000006", 0);
        try {
            FragmentActivity checkout = toPayment();

            assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof DeliveryStockStatusFragment);
            assertEquals(List.of(), AppUser.overlapsOn(checkout));
        } finally {
            AppHost.server().store().checkoutStock.put("10000006", 12);
        }
    }

    @Test
    public void anUnknownCouponIsRefusedAndAValidOneLowersTheTotalWithItsCode() {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        CheckoutVM order = ((CheckoutActivity) checkout).getViewModel();
        assertEquals(647f, order.get_totalCartAmnt().getValue(), 0.01f);
        // The coupon's field and its box, under its fold line (helperText); Apply (progressContainer).
        app.databinding2.PaymentBinding fields = payment.getViewDataBinding().mPayment;
        fields.helperText.performClick();

        fields.expiryInput.setText("NOSUCHCOUPON");
        fields.progressContainer.performClick();
        settle(1500);
        assertEquals(checkout.getString(R.string.app_checkout_coupon_apply_error), String.valueOf(fields.expiryLayout.getError()));
        assertEquals(647f, order.get_totalCartAmnt().getValue(), 0.01f);
        // No discount: the payment's summary shows no discount row.
        assertTrue(!checkout.findViewById(R.id.summary_discount_amount).isShown());

        // GIFT100 asks for the code sent to its owner; a wrong code is the code dialog's error, not the coupon's.
        fields.expiryInput.setText("GIFT100");
        fields.progressContainer.performClick();
        settle(1500);
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(checkout.getString(R.string.coupon_otp_hint), String.valueOf(payment.getDialogBinding().getOtpInput().getHint()));
        payment.getDialogBinding().getOtpInput().setText("1111");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1500);
        assertEquals(null, CheckoutManager.getInstance().getSelectedCoupon());
        assertEquals(checkout.getString(R.string.coupon_otp_invalid), payment.getDialogBinding().getErrorText().getText().toString());
        assertEquals(null, fields.expiryLayout.getError());

        payment.getDialogBinding().getOtpInput().setText("4321");
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1500);
        assertEquals("GIFT100", CheckoutManager.getInstance().getSelectedCoupon().getCouponNo());
        // The coupon's 100 comes off the 647 the payment screen shows and asks payment options for.
        assertEquals(547f, order.get_totalCartAmnt().getValue(), 0.01f);
        assertEquals(547f, payment.getViewModel().getFinalCartPrice(), 0.01f);
        assertEquals(null, fields.expiryLayout.getError());
        // The summary's discount row shows the coupon's 100, and its total the 547.
        android.widget.TextView discount = checkout.findViewById(R.id.summary_discount_amount);
        assertTrue(discount.getText() + " in " + discount.isShown(), discount.isShown() && discount.getText().toString().equals("- SAR 100.00"));
        assertEquals("SAR 547.00", ((android.widget.TextView) checkout.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void instalmentsArePaidOnTheInstalmentPageAndConfirmed() throws Exception {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        int before = AppHost.server().store().orders.size();

        payment.getViewDataBinding().mPayment.tamaraSection.performClick();
        settle(300);
        // Tamara's fee (none from the server) leaves the app bar's total as it was, with its decimals.
        assertEquals("SAR 647.00", ((android.widget.TextView) checkout.findViewById(R.id.totalPriceText)).getText().toString());
        payment.getViewModel().navigateNext();
        settle(1500);
        Intent result = payOn(checkout, com.selravik.payment.TamaraPaymentActivity.class, "4111111111111111");

        assertEquals(1, result.getIntExtra("paymentStatus", -1));
        assertEquals(before + 1, AppHost.server().store().orders.size());
        assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof OrderSummaryFragmentNew);
    }

    /** The user's saved card (from the checkout profile), a CVV of two digits typed in its row: the row says so; nothing is paid. */
    @Test
    public void aSavedCardsShortCvvIsRefusedInItsRow() {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        assertEquals("card-1", payment.getViewModel().getMSelectedCard().getId());
        int before = AppHost.server().store().orders.size();
        com.google.android.material.textfield.TextInputLayout cvv = checkout.findViewById(R.id.saved_card_cvv_layout);

        cvv.getEditText().setText("12");
        payment.getViewDataBinding().mButton.performClick(); // Continue
        settle(1500);

        assertEquals(checkout.getString(R.string.invalidCvv), String.valueOf(cvv.getError()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, AppHost.server().store().orders.size());
    }

    /** A new card whose bank offers instalments: the user picks a plan, which goes with the card's purchase. */
    @Test
    public void aCardPlanOfInstalmentsIsChosenAndPaidThroughTheCardGateway() throws Exception {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        PaymentViewModel form = payment.getViewModel();
        app.databinding2.PaymentBinding fields = payment.getViewDataBinding().mPayment;
        openNewCardForm(payment);
        fields.cardNumberInput.setText("4557010000000008");
        fields.nameInput.setText("Sara Ali");
        fields.voucherInput.setText("12/30"); // the expiry field
        fields.cvvInput.setText("123");
        settle(1000);
        assertEquals(Boolean.TRUE, form.isInstallmentForNewCardAvailable().getValue());

        // The card option keeps card payment and lists no plans; the card's instalments title lists them.
        fields.installmentLabel.performClick();
        assertEquals("CARDPAYMENT", form.getSelectedPaymentOptionVM());
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(fields.paymentSummary.installmentLabel.isShown());
        fields.paymentSummary.installmentLabel.performClick();
        android.app.Dialog plans = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = null;
        com.garvatro.ui.fragments.payment.InstallmentPlanAdapter adapter = null;
        for (View v : allViews(plans.getWindow().getDecorView())) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView) {
                list = (androidx.recyclerview.widget.RecyclerView) v;
                adapter = (com.garvatro.ui.fragments.payment.InstallmentPlanAdapter) list.getAdapter();
            }
        }
        assertEquals(2, adapter.getItemCount()); // six months (from 500) and paying in full; not twelve (from 1000)
        int six = adapter.getInstallmentPlanList().get(0).getNumberOfInstallment() == 6 ? 0 : 1;
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder((com.garvatro.ui.fragments.payment.InstallmentPlanAdapter.InstallmentPlanViewHolder) row, six);
        row.itemView.performClick();
        assertEquals("P6", form.getMSelectedInstallmentPlan().getPlanCode());

        payment.getViewDataBinding().mButton.performClick(); // Continue
        settle(1500);
        Intent result = payOn(checkout, com.selravik.payment.PayfortPaymentActivity.class, "");

        assertEquals(1, result.getIntExtra("paymentStatus", -1));
        assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof OrderSummaryFragmentNew);
    }

    /** The new card's form. The user's saved card shows in its place: the add-new-card button opens the form. */
    private static void openNewCardForm(PaymentFragment payment) {
        payment.getViewDataBinding().mPayment.backButton.performClick();
        settle(300);
    }

    private static List<View> allViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.addAll(allViews(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /** A card whose BIN a bank campaign names takes the campaign's share off the total as it is typed. */
    @Test
    public void aCardWithABankOfferLowersTheTotal() {
        FragmentActivity checkout = toPayment();
        PaymentViewModel form = ((PaymentFragment) shown(checkout)).getViewModel();

        form.getMCardDetails().setNumber("4406 4712 3456 7890");
        form.showCardType("VISA"); // what the number field's watcher reports as the digits come in
        settle(1500);

        // 10% of 647
        assertEquals(582.30f, ((CheckoutActivity) checkout).getViewModel().get_totalCartAmnt().getValue(), 0.01f);
        assertEquals(64.70f, CheckoutManager.getInstance().getBankDiscount().getAppliedDiscount(), 0.01f);
    }

    /** The card's bank offer goes when the user pays by SADAD instead: the total is the full amount again. */
    @Test
    public void aCardsBankOfferGoesWhenSadadIsChosenInstead() {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        payment.getViewModel().getMCardDetails().setNumber("4406 4712 3456 7890");
        payment.getViewModel().showCardType("VISA");
        settle(1500);

        payment.getViewDataBinding().mPayment.voucherLabel.performClick(); // SADAD
        settle(500);

        assertEquals(647f, ((CheckoutActivity) checkout).getViewModel().get_totalCartAmnt().getValue(), 0.01f);
        assertEquals(null, CheckoutManager.getInstance().getBankDiscount());
    }

    /** Checkout by home delivery to the user's saved address in Riyadh (district 11 is Al Olaya). */
    private static FragmentActivity toHomeDelivery(int district) {
        List<com.google.gson.JsonObject> book = AppHost.server().store().addresses("1001");
        book.clear();
        book.add(new Gson().fromJson("{\"id\":\"addr-h1\",\"userId\":\"1001\",\"firstName\":\"Sara\",\"address1\":\"King Fahd Road 1\","
                + "\"primaryPhoneNumber\":\"0501234567\",\"cityArea\":{\"id\":1,\"name\":\"Riyadh\"},\"district\":{\"id\":" + district + "},"
                + "\"isPreferredAddressShipping\":true}", com.google.gson.JsonObject.class));
        FragmentActivity checkout = enterCheckout();
        ((SelectDeliveryOptionFragment) shown(checkout)).getViewDataBinding().optionsContainer.performClick();
        settle(3000);
        return checkout;
    }

    @Test
    public void homeDeliveryWithAssemblyATimeSlotAndACardIsConfirmedWithTheServersOrderNumber() throws Exception {
        FragmentActivity checkout = toHomeDelivery(11);
        DeliveryStockStatusFragment status = (DeliveryStockStatusFragment) shown(checkout);
        assertEquals(List.of(), AppUser.overlapsOn(checkout));
        status.getViewModel().onClickApplyButtonClicked(false); // the next button's click
        settle(500);
        // The coffee table can be assembled: the user adds assembly for it.
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("defaultDialog");
        ((android.app.AlertDialog) ask.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(2000);
        com.garvatro.ui.fragments.assembly.AssemblyFragment assembly = (com.garvatro.ui.fragments.assembly.AssemblyFragment) shown(checkout);
        // Its products one under another, each row as high as its texts: the table, which can be
        // assembled (the line's assembly, 2 x 24.90), then the lamp, which cannot.
        View table = assembly.getViewDataBinding().itemsList.getChildAt(0);
        View lamp = assembly.getViewDataBinding().stockList.getChildAt(0);
        assertEquals(List.of("Item 10000002 | SAR 498.00 | SAR 249.00 × 2 | Furniture | SAR 49.80"), AppUser.rowsOf(assembly.getViewDataBinding().itemsList));
        assertEquals(List.of("Item 10000006 | SAR 149.00 | SAR 149.00 × 1 | Furniture"), AppUser.rowsOf(assembly.getViewDataBinding().stockList));
        int[] tableAt = new int[2];
        int[] lampAt = new int[2];
        table.getLocationOnScreen(tableAt);
        lamp.getLocationOnScreen(lampAt);
        assertTrue(tableAt[1] + " + " + table.getHeight() + " > " + lampAt[1], table.getHeight() > 0 && tableAt[1] + table.getHeight() <= lampAt[1]);
        assembly.getViewModel().selectAllAssemblyClick();
        assembly.getViewModel().onClick(null);
        settle(1500);
        assertEquals(List.of(), AppUser.overlapsOn(checkout));
        // Back on the stock status with assembly chosen; next goes on to the time slot, where the
        // first day offered (its first time) and Continue go on to payment.
        ((DeliveryStockStatusFragment) shown(checkout)).getViewModel().onClickApplyButtonClicked(false);
        settle(3000);
        app.databinding2.CheckoutDateTimeBindingBase dateTime = ((com.garvatro.ui.fragments.datetime.DateTimeFragment) shown(checkout)).getViewDataBinding();
        dateTime.dateTimeSubcomponent.startDateInput.performClick();
        settle(500);
        firstPickable(dateTime.dateTimeSubcomponent.calendarView).performClick();
        settle(500);
        dateTime.nextButton.performClick();
        settle(3000);
        assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof PaymentFragment);
        DataStore.Draft draft = AppHost.server().store().drafts.get(MCommManager.getInstance().getDraftOrderId());
        assertEquals("address addr-h1", draft.place);
        int before = AppHost.server().store().orders.size();

        Intent result = payOnThePage(checkout, "4111111111111111");

        assertEquals(1, result.getIntExtra("paymentStatus", -1));
        DataStore.Order order = AppHost.server().store().orders.get(before);
        assertEquals("HOME_DELIVERY", order.orderType);
        OrderSummaryFragmentNew summary = (OrderSummaryFragmentNew) shown(checkout);
        assertEquals(0, new java.math.BigDecimal("796.00").compareTo(order.total())); // what was charged, as below
        // 2 x 249 + 149, the 99 delivery charge below the free-delivery target, and assembly at its
        // 50 minimum (the two tables' 2 x 24.90 comes to less).
        assertEquals(796f, ((CheckoutActivity) checkout).getViewModel().get_totalCartAmnt().getValue(), 0.01f);
        assertEquals(order.orderNumber.replaceAll("\\D", ""),
                summary.getViewModel().mOrderconfirmationNumber.get().replaceAll("\\D", ""));
    }

    /** The first day the calendar under the view shows and lets the user pick (the shown month's page comes first). */
    private static View firstPickable(View view) {
        if (view instanceof android.widget.CheckedTextView && view.isEnabled() && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View day = firstPickable(((android.view.ViewGroup) view).getChildAt(i));
            if (day != null) {
                return day;
            }
        }
        return null;
    }

    /**
     * With no time slots on the server the time step says none are available and checkout goes
     * on (stopCheckoutWhenNoTimeSlotAvailable is off): the payment step repeats the message, and
     * the order is placed without a time.
     */
    @Test
    public void withoutTimeSlotsTheStepSaysSoAndTheOrderIsPlacedWithoutATime() throws Exception {
        AppHost.server().store().checkoutSlotDays = 0;
        try {
            FragmentActivity checkout = toHomeDelivery(11);
            ((DeliveryStockStatusFragment) shown(checkout)).getViewModel().onClickApplyButtonClicked(false);
            settle(500);
            androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("defaultDialog");
            ((android.app.AlertDialog) ask.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // no assembly
            settle(3000);

            PaymentFragment payment = (PaymentFragment) shown(checkout);
            assertEquals(checkout.getString(R.string.timeslot_unavailable_msg_checkout), payment.getViewModel().getStrDateTimeMessage().getValue());
            int before = AppHost.server().store().orders.size();
            assertEquals(1, payOnThePage(checkout, "4111111111111111").getIntExtra("paymentStatus", -1));
            assertEquals(null, AppHost.server().store().orders.get(before).timeSlot);
        } finally {
            AppHost.server().store().checkoutSlotDays = 5;
        }
    }

    /** The cart priced the bag (29 kg) to the saved address as a parcel; a third table takes it to 41 kg, past minPalletOrderWeight (40). */
    @Test
    public void aBagTooHeavyForAParcelShowsTheDeliveryTypeChangeAndGoesOnByPallet() {
        String address = "{\"id\":\"7001\",\"userId\":\"1001\",\"firstName\":\"Sara\",\"address1\":\"King Fahd Road 1\",\"primaryPhoneNumber\":\"0501234567\","
                + "\"cityArea\":{\"id\":1,\"name\":\"Riyadh\"},\"district\":{\"id\":11},\"isPreferredAddressShipping\":true}";
        AppHost.server().store().addresses("1001").clear();
        AppHost.server().store().addresses("1001").add(new Gson().fromJson(address, com.google.gson.JsonObject.class));
        com.selravik.shared.cart.ProductAvailabilityManager availability = com.selravik.shared.cart.ProductAvailabilityManager.Companion.getInstance();
        com.selravik.shared.cart.KsaCartService cart = com.selravik.shared.cart.KsaCartService.getInstance();
        com.selravik.shared.cart.ProductAvailabilityData homeDelivery = new com.selravik.shared.cart.ProductAvailabilityData();
        homeDelivery.setSelectedType(com.selravik.shared.cart.SelectedType.HOME_DELIVERY_BUTTON);
        homeDelivery.setHdSelectedAddress(new Gson().fromJson(address, com.selravik.checkout.UserAddress.class));
        availability.saveProductAvailabilityData(homeDelivery);
        cart.saveDeliveryCharges(java.util.Arrays.asList(new Gson().fromJson("{\"type\":\"DELIVERY\",\"charges\":99.0}", com.selravik.shared.cart.model.DeliveryChargeInfo.class)));
        cart.saveOrderTypeData("1", null, "PARCEL");
        List<RetailItemCommunication> bag = new ArrayList<>();
        bag.add(item("10000002", 3, 249f));
        bag.add(item("10000006", 1, 149f));
        ShoppingCartManager.getInstance().updateCartAfterSync(bag, System.currentTimeMillis(), 0, 0, 0, "896", false, false, 555);
        try {
            // Checkout opens straight on pricing the bag's address (the loading screen).
            FragmentActivity checkout = enterCheckout();
            settle(2000);

            android.app.Dialog change = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue("no delivery type change shown", change != null && change.isShowing());
            assertEquals(checkout.getString(R.string.ck_your_order_to_panel_perPallet),
                    ((android.widget.TextView) change.findViewById(R.id.subtitleText)).getText().toString());
            assertTrue(((android.widget.TextView) change.findViewById(R.id.titleText)).getText().toString().contains("199"));
            change.findViewById(R.id.actionButton).performClick();
            settle(1500);

            assertTrue(String.valueOf(shown(checkout)), shown(checkout) instanceof DeliveryStockStatusFragment);
            assertEquals(List.of(), AppUser.overlapsOn(checkout));
            assertEquals("PALLET", CheckoutManager.getInstance().getOrderType());
            // 3 x 249 + 149 and the server's pallet charge.
            assertEquals(1095f, ((CheckoutActivity) checkout).getViewModel().get_totalCartAmnt().getValue(), 0.01f);
        } finally {
            availability.saveProductAvailabilityData(new com.selravik.shared.cart.ProductAvailabilityData());
            cart.saveDeliveryCharges(null);
            cart.saveOrderTypeData(null, null, null);
        }
    }

    @Test
    public void anExpiredCardDateIsRefusedBeforeTheOrderIsPlaced() {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        int before = AppHost.server().store().orders.size();
        openNewCardForm(payment);
        com.selravik.checkout.card.CardDetail card = payment.getViewModel().getMCardDetails();
        card.setNumber("4111 1111 1111 1111");
        card.setHolderName("Sara Ali");
        card.setExpiryDate("01/20");
        card.setCvv("123");

        payment.getViewModel().navigateNext();
        settle(1500);

        assertTrue(payment.getViewModel().getAddNewCardFormErrors().contains(com.garvatro.utils.FormErrors.INVALID_EXPIRY_YEAR));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, AppHost.server().store().orders.size());
    }

    @Test
    public void aCardDateWithMonthZeroIsRefusedBeforeTheOrderIsPlaced() {
        FragmentActivity checkout = toPayment();
        PaymentFragment payment = (PaymentFragment) shown(checkout);
        int before = AppHost.server().store().orders.size();
        openNewCardForm(payment);
        com.selravik.checkout.card.CardDetail card = payment.getViewModel().getMCardDetails();
        card.setNumber("4111 1111 1111 1111");
        card.setHolderName("Sara Ali");
        card.setExpiryDate("00/30");
        card.setCvv("123");

        payment.getViewModel().navigateNext();
        settle(1500);

        assertTrue(payment.getViewModel().getAddNewCardFormErrors().contains(com.garvatro.utils.FormErrors.INVALID_EXPIRY_MONTH));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, AppHost.server().store().orders.size());
    }

    /** The card form's number and CVV checks: what each wrong entry is refused with; no order is placed. */
    @Test
    public void theCardFormRefusesAWrongNumberOrCvv() {
        FragmentActivity checkout = toPayment();
        openNewCardForm((PaymentFragment) shown(checkout));
        PaymentViewModel form = ((PaymentFragment) shown(checkout)).getViewModel();
        int before = AppHost.server().store().orders.size();
        String[][] cases = {
                // number, cvv, the error the form shows
                {"", "123", "MISSING_CARD_NUMBER"},
                {"4111 1111 1111 111", "123", "INVALID_CARD_NUMBER"},      // a 15-digit Visa
                {"3782 8224 6310 0051", "1234", "INVALID_CARD_NUMBER"},    // a 16-digit Amex
                {"9111 1111 1111 1111", "123", "NOT_SUPPORTED_CARD_NUMBER"},
                {"4111 1111 1111 1111", "", "MISSING_CARD_CVV"},
                {"4111 1111 1111 1111", "1234", "INVALID_CVV"},            // Visa takes three digits
                {"3782 822463 10005", "123", "INVALID_CVV"},               // Amex takes four
        };
        for (String[] c : cases) {
            com.selravik.checkout.card.CardDetail card = form.getMCardDetails();
            card.setNumber(c[0]);
            card.setHolderName("Sara Ali");
            card.setExpiryDate("12/30");
            card.setCvv(c[1]);

            form.navigateNext();
            settle(300);

            assertEquals(c[0] + " / " + c[1], java.util.Collections.singletonList(com.garvatro.utils.FormErrors.valueOf(c[2])),
                    new ArrayList<>(form.getAddNewCardFormErrors()));
        }
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(before, AppHost.server().store().orders.size());
    }

    @Test
    public void anAddressTheServerDoesNotDeliverToIsRefusedWithItsMessage() {
        FragmentActivity checkout = toHomeDelivery(99);

        androidx.fragment.app.DialogFragment refusal = (androidx.fragment.app.DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("defaultDialog");
        assertNotNull("no refusal shown", refusal);
        assertEquals(checkout.getString(R.string.address_is_not_supported),
                shadowOf((android.app.AlertDialog) refusal.getDialog()).getMessage().toString());
        assertEquals(null, AppHost.server().store().drafts.get(MCommManager.getInstance().getDraftOrderId()).deliveryType);
    }
}
