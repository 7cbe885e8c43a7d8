package com.selravik.tortalio.ksa.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import timber.log.Timber;

/**
 * Job 32, changing an order, from the order-track screen (which nothing in the app starts: opened
 * with the extras its code reads): of two coffee tables in a placed home delivery with a fee the user
 * keeps one, reads the lines' summary, picks a new delivery day in the calendar (the server's five free
 * days start on the month's last: the next month's first) and a time, reads the summary down to its
 * new total with the fee, and confirms; the order's total drops by the table on the server and on the
 * order's screen, and the order's detail from My orders and its track screen read the table's refund,
 * in progress, the fee kept and the new total paid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeOrderJobTest {

    private static final String ORDER = "1000004";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void keepingOneTableOfTwoLowersTheOrderTotal() throws Exception {
        LocalDate first = LocalDate.now().plusDays(1).with(TemporalAdjusters.lastDayOfMonth());
        AppHost.server().store().changeSlotsFrom = first;
        // The order was delivered for a fee, which it keeps through the change.
        AppHost.server().store().order(ORDER).deliveryCharge = new BigDecimal("99.00");
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        OrdersTestHost.keepOne(user, ORDER);
        // Each product one row, both on the screen: the picture at the start, beside it the name, type, measure and
        // article number above the quantity picker (the table's lowered to 1) and the line's price.
        List<String> rows = user.rows(R.id.items_list);
        assertEquals(rows.toString(), List.of("Coffee table | Oak veneer | 90x55 cm | 100.000.02 | 1 | SAR 349",
                "Floor lamp | LED | White\n150 cm | 100.000.06 | 1 | SAR 149"), rows.subList(0, 2));
        ViewGroup items = (ViewGroup) user.await(R.id.items_list);
        for (int i = 0; i < 2; i++) {
            View row = items.getChildAt(i);
            IntFunction<Rect> at = id -> AppUser.where(row.findViewById(id));
            assertTrue(at.apply(R.id.product_icon).right <= at.apply(R.id.product_name).left);
            assertTrue(at.apply(R.id.product_name).bottom <= at.apply(R.id.product_type).top
                    && at.apply(R.id.product_type).bottom <= at.apply(R.id.sl_dimensions_txt).top
                    && at.apply(R.id.sl_dimensions_txt).bottom <= at.apply(R.id.product_article_nr).top
                    && at.apply(R.id.product_article_nr).bottom <= at.apply(R.id.quantity_txt_layout).top);
            assertTrue(at.apply(R.id.quantity_txt_layout).right <= at.apply(R.id.item_total_price).left
                    && at.apply(R.id.item_total_price).top < at.apply(R.id.quantity_txt_layout).bottom);
            assertTrue(AppUser.where(row).top >= AppUser.where(items).top && AppUser.where(row).bottom <= AppUser.where(items).bottom);
        }
        // The products' total before the change beside its label, the new one beside its own, no refund row.
        assertTrue(user.rows(R.id.items_list).toString(), user.rows(R.id.items_list).contains(
                text(R.string.previous_price) + " | 847 | " + text(R.string.new_product_total) + " | 498"));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        Timber.DebugTree tree = new Timber.DebugTree();
        Timber.plant(tree);
        user.tap(R.id.continue_btn);

        // The title and the earliest date above the months, each month's name above its days.
        String earliest = text(R.string.earliest_available_delivery_date, first.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        assertTrue(user.texts().toString(), user.waitFor(text(R.string.select_delivery_date), earliest));
        Timber.uproot(tree);
        // The new slots were asked for what the order keeps: one table, the lamp.
        assertEquals(List.of("10000002 x 1", "10000006 x 1"), slotsAskedFor());
        assertTrue(user.where(text(R.string.select_delivery_date)).bottom <= user.where(earliest).top);
        String[] months = new DateFormatSymbols().getMonths();
        View last = day(user, first);
        View next = day(user, first.plusDays(1));
        assertTrue(user.where(earliest).bottom <= user.where(months[first.getMonthValue() - 1]).top);
        assertTrue(user.where(months[first.getMonthValue() - 1]).bottom <= AppUser.where(last).top);
        assertTrue(AppUser.where(last).top < user.where(months[first.getMonthValue() % 12]).top);
        assertTrue(user.where(months[first.getMonthValue() % 12]).bottom <= AppUser.where(next).top);
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        assertFalse(day(user, first.plusDays(5)).isEnabled());
        user.touch(next);
        user.choose(R.id.time_slot_spinner, "13:00 - 17:00");
        user.tap(R.id.button_fragment_time_slot);

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.confirm_changes), "13:00 - 17:00"));
        List<String> summary = user.texts();
        // The total paid before the change (with the fee) and the refund (one table of 349), each after its label.
        assertEquals(summary.toString(), "SAR 946", summary.get(summary.indexOf(text(R.string.previous_price)) + 1));
        assertEquals(summary.toString(), "SAR 349", summary.get(summary.indexOf(text(R.string.refund_amount)) + 1));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        // Every product that stays, one row each with its quantity and price, one under the other.
        assertEquals(List.of("Oak veneer | Coffee table | 90x55 cm | 100.000.02 | SAR 349.00 | SAR 349.00 | 1×",
                "LED | Floor lamp | White\n150 cm | 100.000.06 | SAR 149.00 | SAR 149.00 | 1×"), user.rows(R.id.list));
        ViewGroup products = (ViewGroup) user.await(R.id.list);
        assertTrue(AppUser.where(products.getChildAt(0)).bottom <= AppUser.where(products.getChildAt(1)).top
                && AppUser.where(products.getChildAt(1)).bottom <= AppUser.where(products).bottom);
        // The delivery address at its district's place (Al Olaya); below the screen, the new total of a table, a lamp and the fee.
        assertTrue(summary.toString(), summary.contains(text(R.string.address_adaptor_location_text, "24.6900", "46.6850")));
        assertEquals(summary.toString(), "SAR 597.00", summary.get(summary.indexOf(text(R.string.new_total)) + 1));
        View newTotal = user.await(R.id.payment_receipt_view).findViewById(R.id.tv_payment_price_total);
        assertFalse(newTotal.getGlobalVisibleRect(new Rect()));
        assertTrue(user.scrollTo(text(R.string.new_total)));
        assertTrue(newTotal.getGlobalVisibleRect(new Rect()));
        List<String> kept = List.of(text(R.string.products_total) + " | SAR 498.00",
                text(R.string.total_delivery_assembly_price_title_label) + " | SAR 99.00", text(R.string.msg_include_delivery_only));
        List<String> summaryReceipt = OrdersTestHost.receipt(user);
        assertEquals(summaryReceipt.toString(), kept, summaryReceipt.subList(0, 3));
        assertEquals(List.of(), user.overlaps());
        assertEquals(List.of(), user.squeezed());
        user.tapText(text(R.string.confirm));

        assertTrue(user.texts().toString(), user.waitFor(text(R.string.order_success_fully_changed), text(R.string.learn_more)));
        assertEquals(Integer.valueOf(1), AppHost.server().store().change(ORDER).cancelled.get(1));
        // Back on the home screen: the order's detail and its track screen read the table's refund, the fee and the new total.
        user.back();
        List<String> detail = OrdersTestHost.assertRefundShown(user, ORDER, "SAR 349.00", "SAR 349");
        assertEquals(detail.toString(), "SAR 99.00", detail.get(detail.indexOf(text(R.string.parcel_delivery_fee)) + 1));
        assertEquals(detail.toString(), "SAR 597.00", detail.get(detail.indexOf(text(R.string.ots_total_paid_vat)) + 1));
        // The track screen's receipt reads the products, the fee and what is paid as the summary gave them.
        List<String> receipt = OrdersTestHost.receipt(user);
        assertEquals(receipt.toString(), kept, receipt.subList(0, 3));
        assertEquals(receipt.toString(), text(R.string.ots_total_paid_vat) + " | SAR 597.00", receipt.get(3));
    }

    /** The products of the last request for delivery slots, each with its quantity, as the app logged what it sent. */
    private static List<String> slotsAskedFor() {
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("Request Post data --> ") && item.msg.contains("\"deliveryType\"")) {
                asked.clear();
                for (JsonElement product : JsonParser.parseString(item.msg.substring(22)).getAsJsonObject().getAsJsonArray("products")) {
                    asked.add(product.getAsJsonObject().get("articleNum").getAsString() + " x " + product.getAsJsonObject().get("quantity").getAsInt());
                }
            }
        }
        return asked;
    }

    /** The calendar's cell of the day. */
    private static View day(AppUser user, LocalDate day) {
        return user.screen().getWindow().getDecorView().findViewWithTag(day.format(DateTimeFormatter.BASIC_ISO_DATE));
    }
}
