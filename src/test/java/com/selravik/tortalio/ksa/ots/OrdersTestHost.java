package com.selravik.tortalio.ksa.ots;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.selravik.shared.user.model.User;
import com.selravik.tortalio.AppHost;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.util.UiUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the order and inquiry tests share: the replacement server that the app's config points at,
 * the config as the splash screen takes it (first country, English), a signed-in user (the seeded
 * 1001 with a session of the server), and waiting for the app's background calls.
 */
public final class OrdersTestHost {

    public static final String USER_ID = "1001";

    private OrdersTestHost() {
    }

    /** Loads the served config (AppHost), and marks the language prompt as seen, as the splash does. */
    public static void loadConfig() throws Exception {
        AppHost.loadConfig();
        UiUtil.setArabicPopUpSeenStatus(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs the seeded user in: a session of the server on the app's user, as a login leaves it (in
     * memory: the app's saving of the user fails under Robolectric, its cipher unavailable).
     */
    public static String signIn() throws Exception {
        String token = AppHost.server().sessions().create(USER_ID, false).token();
        User user = UserService.getInstance().getUser();
        user.setSessionKey(token);
        user.setUserId(USER_ID);
        user.setEmailID("test@example.com");
        user.setMobileNumber("0501234567");
        user.setFirstName("Sara");
        user.setLastName("Ali");
        return token;
    }

    public static void signOut() throws Exception {
        User user = UserService.getInstance().getUser();
        user.resetAuthData();
    }

    /** The order-track screen of the order, which nothing in the app starts: its intent, with the extras its code reads. */
    public static android.content.Intent track(String orderNumber) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), OrderTrackActivity.class);
        intent.putExtra("order_detail", true);
        intent.putExtra("order_num", orderNumber);
        return intent;
    }

    /** The change of a placed home delivery up to its calendar, as the user goes: keepOne, continue. */
    public static void changeToCalendar(com.selravik.tortalio.start.AppUser user, String orderNumber) {
        keepOne(user, orderNumber);
        user.tap(com.selravik.ksa.tortalio.R.id.continue_btn);
        if (!user.waitFor(com.selravik.tortalio.ksa.view.profile.AccountServer.text(com.selravik.ksa.tortalio.R.string.select_delivery_date))) {
            throw new AssertionError("no calendar: " + user.texts());
        }
    }

    /**
     * The order-track screen's products and change actions (no line of the list says it was
     * removed), one of line 1's two items kept, the list at its end.
     */
    public static void keepOne(com.selravik.tortalio.start.AppUser user, String orderNumber) {
        user.open(track(orderNumber));
        user.tap(com.selravik.ksa.tortalio.R.id.products_detail_title);
        user.tap(com.selravik.ksa.tortalio.R.id.tv_change_order);
        androidx.recyclerview.widget.RecyclerView items =
                (androidx.recyclerview.widget.RecyclerView) user.await(com.selravik.ksa.tortalio.R.id.items_list);
        if (user.rows(com.selravik.ksa.tortalio.R.id.items_list).stream().anyMatch(row -> row.contains("has been removed"))) {
            throw new AssertionError("a line not removed says it was: " + user.rows(com.selravik.ksa.tortalio.R.id.items_list));
        }
        android.widget.ImageView icon = items.getChildAt(0).findViewById(com.selravik.ksa.tortalio.R.id.product_icon);
        if (!AppHost.idleUntil(() -> icon.getDrawable() != null && shownArt(icon) != com.selravik.ksa.tortalio.R.drawable.loading_image_med, 5000)
                || shownArt(icon) == com.selravik.ksa.tortalio.R.drawable.no_image_med) {
            throw new AssertionError("the line shows no picture of its product"); // the order's lines named none
        }
        user.touch(items.getChildAt(0).findViewById(com.selravik.ksa.tortalio.R.id.quantity_txt_layout));
        user.idle(300);
        ((android.widget.NumberPicker) user.await(com.selravik.ksa.tortalio.R.id.number_picker)).setValue(1);
        user.tap(com.selravik.ksa.tortalio.R.id.apply_btn);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        user.idle(300);
    }

    /**
     * The refund of a changed or cancelled order as the user reads it, from the home screen that
     * the change's or cancel's back leads to: in the order's detail from My orders beside its label;
     * on the order's track screen in its receipt's refund row and, under its statuses, in the
     * refund-in-progress message (which shows the whole amount). Each text in its own place. Gives
     * the detail's texts.
     */
    public static List<String> assertRefundShown(com.selravik.tortalio.start.AppUser user, String orderNumber, String refund, String wholeRefund) {
        user.tapTab(com.selravik.ksa.tortalio.R.id.bottom_navigation, 2);
        user.tapText(text(com.selravik.ksa.tortalio.R.string.my_orders));
        String number = text(com.selravik.ksa.tortalio.R.string.ots_order_number, orderNumber);
        org.junit.Assert.assertTrue(user.texts().toString(), user.waitFor(number) && user.scrollTo(number));
        user.tapText(number);
        String label = text(com.selravik.ksa.tortalio.R.string.refund_amount);
        org.junit.Assert.assertTrue(user.texts().toString(), user.scrollTo(label));
        List<String> texts = user.texts();
        org.junit.Assert.assertEquals(texts.toString(), refund, texts.get(texts.indexOf(label) + 1));
        org.junit.Assert.assertEquals(List.of(), user.overlaps());
        org.junit.Assert.assertEquals(List.of(), user.squeezed());

        user.open(track(orderNumber));
        String message = text(com.selravik.ksa.tortalio.R.string.refund_in_progress, wholeRefund);
        org.junit.Assert.assertTrue(user.texts().toString(), user.waitFor(message));
        org.junit.Assert.assertTrue(receipt(user).toString(),
                receipt(user).contains(text(com.selravik.ksa.tortalio.R.string.refund) + " | " + refund));
        org.junit.Assert.assertTrue(user.scrollTo(message));
        org.junit.Assert.assertEquals(List.of(), user.overlaps());
        org.junit.Assert.assertEquals(List.of(), user.squeezed());
        return texts;
    }

    /** The shown rows of the screen's payment receipt (order track or Confirm changes), each amount beside its label. */
    public static List<String> receipt(com.selravik.tortalio.start.AppUser user) {
        ViewGroup receipt = (ViewGroup) user.await(com.selravik.ksa.tortalio.R.id.payment_receipt_view);
        List<String> rows = new ArrayList<>(com.selravik.tortalio.start.AppUser.rowsOf(receipt.getChildAt(0)));
        rows.removeIf(String::isEmpty);
        return rows;
    }

    /** The drawable resource that the image view shows (0 for a picture loaded from the server). */
    private static int shownArt(android.widget.ImageView view) {
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The texts that the Compose views of the activity show (their semantics), in tree order. */
    public static List<String> composeTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectCompose(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps what shows the text (the nearest clickable node around it), as a finger would; false if none. */
    public static boolean clickText(Activity activity, String text) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collectNodes(activity.getWindow().getDecorView(), nodes);
        for (SemanticsNode node : nodes) {
            SemanticsConfiguration config = node.getConfig();
            if (!config.contains(SemanticsProperties.INSTANCE.getText())) {
                continue;
            }
            for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) {
                    for (SemanticsNode at = node; at != null; at = at.getParent()) {
                        if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                            at.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Types the values into the Compose text fields of the activity, in tree order, as a keyboard would. */
    public static void type(Activity activity, String... values) {
        List<SemanticsNode> nodes = new ArrayList<>();
        collectNodes(activity.getWindow().getDecorView(), nodes);
        int field = 0;
        for (SemanticsNode node : nodes) {
            if (field < values.length && node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                        .invoke(new AnnotatedString(values[field++], new ArrayList<>(), new ArrayList<>()));
            }
        }
        if (field < values.length) {
            throw new AssertionError("only " + field + " text fields");
        }
    }

    private static void collectNodes(View view, List<SemanticsNode> nodes) {
        if (view instanceof ViewRootForTest) {
            addTree(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNodes(((ViewGroup) view).getChildAt(i), nodes);
            }
        }
    }

    private static void addTree(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            addTree(child, nodes);
        }
    }

    private static void collectCompose(View view, List<String> texts) {
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCompose(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }
}
