package com.selravik.tortalio.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.AppHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A user of the app in the job tests: starts it from the launcher (StartHost), taps the views that
 * show, types into fields and reads the texts and rows on the screen, while the main looper and the
 * app's background calls run and the activities that the app starts are followed.
 */
public final class AppUser {

    private static final long WAIT = 15000;

    private final StartHost host = new StartHost();

    /** Starts the app from the launcher, as a user taps its icon, and waits until the start settles. */
    public static AppUser startApp() {
        // Drop-downs report a selection as on a device (after layout, once per change); Robolectric
        // otherwise reports every setSelection at once, on which the app's cascading drop-downs recurse.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AppUser user = new AppUser();
        user.host.allowNotifications();
        user.host.launch();
        user.host.run(60000, 3000);
        return user;
    }

    /** The activity on the screen. */
    public Activity screen() {
        return host.current();
    }

    /** Lets the app run for millis, following the activities it starts. */
    public void idle(long millis) {
        host.run(millis, millis);
        drawFrame();
    }

    /** The visible texts of the screen, its dialogs and its Compose views. */
    public List<String> texts() {
        List<String> texts = host.screenTexts();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) { // the screen's first, then its dialogs'
            for (SemanticsNode node : composeNodes(roots.get(i))) {
                if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                    for (AnnotatedString text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                        texts.add(text.getText());
                    }
                }
            }
        }
        return texts;
    }

    /** Waits until every text shows; false if one is missing after the wait. */
    public boolean waitFor(String... texts) {
        long end = System.currentTimeMillis() + WAIT;
        while (!texts().containsAll(List.of(texts))) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            idle(100);
        }
        return true;
    }

    /**
     * Taps the visible view with the id (the top dialog's first): waits for it to show and be
     * enabled, as a user waits on a disabled button; fails if it does not.
     */
    public void tap(int id) {
        long end = System.currentTimeMillis() + WAIT;
        View view = await(id);
        while (!clickTarget(view).isEnabled()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("disabled: " + screen().getResources().getResourceName(id) + " in " + texts());
            }
            idle(100);
            view = await(id);
        }
        click(view);
        idle(500);
    }

    /**
     * Taps what shows the text (a view, or a Compose node): waits for it to show and be enabled,
     * as a user waits on a disabled button; fails if it does not.
     */
    public void tapText(String text) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            View view = null;
            for (View root : roots()) {
                view = withText(root, text);
                if (view != null) {
                    break;
                }
            }
            if (view != null && clickableAt(view) && clickTarget(view).isEnabled()) {
                click(view);
                break;
            }
            if (clickComposeText(text)) {
                break;
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no enabled \"" + text + "\" to tap in " + texts());
            }
            idle(100);
        }
        idle(500);
    }

    /** Taps the tab at the index of the visible tab bar with the id (the shell's bottom bar: R.id.bottom_navigation). */
    public void tapTab(int tabLayoutId, int index) {
        click(((com.google.android.material.tabs.TabLayout) await(tabLayoutId)).getTabAt(index).view);
        idle(1000);
    }

    /** Types the text into the visible field with the id, as a keyboard would. */
    public void type(int id, String text) {
        View view = await(id);
        if (!(view instanceof EditText)) {
            throw new AssertionError("not a field: " + view);
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        idle(200);
    }

    /** The texts of each row that the visible list with the id shows, a row's texts joined by " | ". */
    public List<String> rows(int listId) {
        return rowsOf(await(listId));
    }

    /** The texts of each row of the list, a row's texts joined by " | " (a list that a test reached itself). */
    public static List<String> rowsOf(View list) {
        List<String> rows = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                rows.add(String.join(" | ", AppHost.texts(recycler.getChildAt(i))));
            }
        } else if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                rows.add(String.join(" | ", AppHost.texts(((ViewGroup) list).getChildAt(i))));
            }
        }
        return rows;
    }

    /**
     * The texts and controls of the top window (a dialog's, else the screen's) that lie on one
     * another, as pairs of "id 'text' [rectangle]": each shown text, field, button, box and
     * clickable icon, by the part of it in sight after layout. Empty when each has its own spot.
     */
    public List<String> overlaps() {
        return overlapsWithin(roots().get(0));
    }

    /** As overlaps(), within the visible view with the id (a list, a sheet, one part of the screen). */
    public List<String> overlaps(int id) {
        return overlapsWithin(await(id));
    }

    /** Where the text shows in its window after layout (a view's, or a Compose node's; the top window's first), or null. */
    public android.graphics.Rect where(String text) {
        for (View root : roots()) {
            View view = withText(root, text);
            if (view != null) {
                return where(view);
            }
            for (SemanticsNode node : composeNodes(root)) {
                if (showsText(node, text)) {
                    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
                    return new android.graphics.Rect((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom());
                }
            }
        }
        return null;
    }

    /** Where the view lies in its window. */
    public static android.graphics.Rect where(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * The shown texts within the visible view with the id (an app bar) whose colour stands out from
     * the solid colour behind them (their own or the nearest around them) by less than 4.5:1, the
     * least contrast for reading, as "id 'text' colour on colour". A background other than a colour
     * (the platform's action bar) shows its colour as drawn, under native graphics.
     */
    public List<String> faint(int id) {
        List<View> shown = new ArrayList<>();
        collectShown(await(id), new ArrayList<>(), shown);
        List<String> faint = new ArrayList<>();
        for (View view : shown) {
            if (view instanceof TextView && String.valueOf(((TextView) view).getText()).trim().length() > 0) {
                int behind = android.graphics.Color.WHITE;
                for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                    android.graphics.drawable.Drawable background = at.getBackground();
                    int color = background instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) background).getColor()
                            : background instanceof com.google.android.material.shape.MaterialShapeDrawable && ((com.google.android.material.shape.MaterialShapeDrawable) background).getFillColor() != null
                            ? ((com.google.android.material.shape.MaterialShapeDrawable) background).getFillColor().getDefaultColor()
                            : background != null ? topLeft(background) : 0;
                    if (android.graphics.Color.alpha(color) == 255) {
                        behind = color;
                        break;
                    }
                }
                int text = androidx.core.graphics.ColorUtils.compositeColors(((TextView) view).getCurrentTextColor(), behind);
                android.graphics.Rect visible = new android.graphics.Rect();
                if (androidx.core.graphics.ColorUtils.calculateContrast(text, behind) < 4.5 && view.getGlobalVisibleRect(visible)) {
                    faint.add(describe(view, visible) + String.format(" #%06X on #%06X", text & 0xFFFFFF, behind & 0xFFFFFF));
                }
            }
        }
        return faint;
    }

    /** The colour a drawable draws at its top left corner (as drawn under native graphics; none under the default). */
    private static int topLeft(android.graphics.drawable.Drawable drawable) {
        android.graphics.Bitmap pixel = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        drawable.draw(new android.graphics.Canvas(pixel));
        return pixel.getPixel(0, 0);
    }

    private static List<String> overlapsWithin(View root) {
        List<View> drawn = new ArrayList<>();
        List<View> shown = new ArrayList<>();
        collectShown(root, drawn, shown);
        List<android.graphics.Rect> inSight = new ArrayList<>();
        for (View view : shown) {
            inSight.add(inSight(view, drawn));
        }
        List<String> overlaps = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            for (int j = i + 1; j < shown.size(); j++) {
                if (android.graphics.Rect.intersects(inSight.get(i), inSight.get(j)) && !oneField(shown.get(i), shown.get(j))) {
                    overlaps.add(describe(shown.get(i), inSight.get(i)) + " / " + describe(shown.get(j), inSight.get(j)));
                }
            }
        }
        return overlaps;
    }

    /** The shown labels without words and fields without a hint under the view: a blank button, an empty line. */
    public static List<String> blanks(View view) {
        List<String> blanks = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return blanks;
        }
        CharSequence words = view instanceof EditText ? ((EditText) view).getHint()
                : view instanceof TextView ? ((TextView) view).getText() : "-";
        if (words == null || words.toString().isBlank()) {
            blanks.add(String.valueOf(view));
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout) {
            blanks.addAll(blanks(((com.google.android.material.textfield.TextInputLayout) view).getEditText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                blanks.addAll(blanks(((ViewGroup) view).getChildAt(i)));
            }
        }
        return blanks;
    }

    /**
     * The shown texts of the top window (views' and Compose texts) without room for their words, as
     * "id 'text' [rectangle]": 0 wide or high, or narrower than their longest word, so that they
     * break inside it. Measured as drawn under native graphics. Empty when each text has room.
     */
    public List<String> squeezed() {
        return squeezedWithin(roots().get(0));
    }

    /** As squeezed(), within the visible view with the id. */
    public List<String> squeezed(int id) {
        return squeezedWithin(await(id));
    }

    /** As squeezed(), on an activity that a test started itself: its top dialog's window, else its own. */
    public static List<String> squeezedOn(Activity activity) {
        return squeezedWithin(roots(activity).get(0));
    }

    private static List<String> squeezedWithin(View view) {
        List<String> squeezed = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return squeezed;
        }
        // a toolbar's own title gets the width its custom views leave: none where they fill it (the shell's bar), as on a device
        boolean toolbarTitle = view.getParent() instanceof androidx.appcompat.widget.Toolbar && view.getWidth() == 0;
        if (view instanceof TextView && !(view instanceof EditText) && !toolbarTitle && String.valueOf(((TextView) view).getText()).trim().length() > 0) {
            TextView text = (TextView) view;
            CharSequence shown = text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text);
            float longest = 0;
            for (String word : String.valueOf(shown).split("\\s+")) {
                longest = Math.max(longest, text.getPaint().measureText(word));
            }
            if (view.getWidth() == 0 || view.getHeight() == 0
                    || longest > view.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight() + 1) {
                squeezed.add(describe(view, where(view)));
            }
        }
        if (view instanceof ViewRootForTest) {
            List<SemanticsNode> nodes = new ArrayList<>();
            addTree(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            for (SemanticsNode node : nodes) {
                if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                        || node.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText()) || !node.getLayoutInfo().isPlaced()) {
                    continue;
                }
                List<androidx.compose.ui.text.TextLayoutResult> layouts = new ArrayList<>();
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getGetTextLayoutResult())) {
                    node.getConfig().get(SemanticsActions.INSTANCE.getGetTextLayoutResult()).getAction().invoke(layouts);
                }
                androidx.compose.ui.text.TextLayoutInput input = layouts.isEmpty() ? null : layouts.get(0).getLayoutInput();
                // the longest word's width in the text's own style: the narrowest the text lays out in without breaking one
                float longest = input == null ? 0 : new androidx.compose.ui.text.MultiParagraphIntrinsics(input.getText(),
                        input.getStyle(), input.getPlaceholders(), input.getDensity(), input.getFontFamilyResolver()).getMinIntrinsicWidth();
                if (node.getLayoutInfo().getWidth() == 0 || node.getLayoutInfo().getHeight() == 0
                        || input != null && longest > layouts.get(0).getMultiParagraph().getWidth() + 1) {
                    androidx.compose.ui.geometry.Rect box = node.getBoundsInWindow(); // the part in sight, none when 0 wide or high
                    squeezed.add("Compose '" + node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0) + "' "
                            + node.getLayoutInfo().getWidth() + "x" + node.getLayoutInfo().getHeight() + (box.isEmpty() ? "" : " "
                            + new android.graphics.Rect(Math.round(box.getLeft()), Math.round(box.getTop()), Math.round(box.getRight()),
                            Math.round(box.getBottom())).toShortString()));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                squeezed.addAll(squeezedWithin(((ViewGroup) view).getChildAt(i)));
            }
        }
        return squeezed;
    }

    /**
     * Collects the views under the view in drawing order, and the shown texts and controls among
     * them (views without children: texts, fields, boxes, clickable pictures; a bare View that only
     * takes touches, such as a sheet's outside, draws nothing of its own).
     */
    private static void collectShown(View view, List<View> drawn, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        drawn.add(view);
        if (view instanceof ViewGroup && !(view instanceof android.widget.CompoundButton)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), drawn, shown);
            }
            return;
        }
        android.graphics.Rect visible = new android.graphics.Rect();
        if (textOrControl(view) && view.getGlobalVisibleRect(visible) && !visible.isEmpty()) {
            shown.add(view);
        }
    }

    /** Whether the view (without children) is a text with words, a field, a box or a clickable view that draws. */
    private static boolean textOrControl(View view) {
        return view instanceof TextView && String.valueOf(((TextView) view).getText()).trim().length() > 0
                || view instanceof EditText || view instanceof android.widget.CompoundButton
                || (view.isClickable() && view.getClass() != View.class);
    }

    /**
     * The part of the view's visible rectangle that no view drawn after it, with an opaque
     * background, hides: empty when one hides it whole (a page over another); less the side that
     * one hides across the whole height or width (a drawer over a side of the page).
     */
    private static android.graphics.Rect inSight(View view, List<View> drawn) {
        android.graphics.Rect left = new android.graphics.Rect();
        view.getGlobalVisibleRect(left);
        for (int i = drawn.indexOf(view) + 1; i < drawn.size() && !left.isEmpty(); i++) {
            View over = drawn.get(i);
            android.graphics.Rect area = new android.graphics.Rect();
            if (over.getBackground() == null || over.getBackground().getOpacity() != android.graphics.PixelFormat.OPAQUE
                    || !over.getGlobalVisibleRect(area) || !android.graphics.Rect.intersects(area, left)) {
                continue;
            }
            if (area.contains(left)) {
                left.setEmpty();
            } else if (area.top <= left.top && area.bottom >= left.bottom && area.left <= left.left) {
                left.left = area.right;
            } else if (area.top <= left.top && area.bottom >= left.bottom && area.right >= left.right) {
                left.right = area.left;
            } else if (area.left <= left.left && area.right >= left.right && area.top <= left.top) {
                left.top = area.bottom;
            } else if (area.left <= left.left && area.right >= left.right && area.bottom >= left.bottom) {
                left.bottom = area.top;
            }
        }
        return left;
    }

    /** Whether both views are parts of one text field (its box, icons, hint and messages, which the field lays out). */
    private static boolean oneField(View first, View second) {
        for (View at = first; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at instanceof com.google.android.material.textfield.TextInputLayout) {
                return within(second, at);
            }
        }
        return false;
    }

    private static String describe(View view, android.graphics.Rect rectangle) {
        String id = view.getClass().getSimpleName();
        try {
            id = view.getId() == View.NO_ID ? id : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // an id made in code: the view's class names it
        }
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return id + text + " " + rectangle.toShortString();
    }

    /** Presses the back key on the screen. */
    public void back() {
        host.back();
        idle(500);
    }

    /** Leaves the app (the home key) for millis and comes back to it. */
    public void leaveAndReturn(long millis) {
        host.leaveAndReturn(millis);
        idle(500);
    }

    /** The visible view with the id on the screen or its dialogs, waited for; fails if none shows. */
    public View await(int id) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            for (View root : roots()) {
                View view = visible(root, id);
                if (view != null) {
                    return view;
                }
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no visible view " + screen().getResources().getResourceName(id)
                        + " in " + texts());
            }
            idle(100);
        }
    }

    /** The window roots, the top dialog's first. */
    private List<View> roots() {
        return roots(screen());
    }

    /** The activity's window roots, its top dialog's first. */
    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity == null) {
            return roots;
        }
        List<Dialog> dialogs = StartHost.dialogs(activity);
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).getWindow() != null) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view or a view around it takes a click (a title's text does not). */
    private static boolean clickableAt(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the view, or the nearest clickable view around it, as a finger on it would. */
    private static void click(View view) {
        clickTarget(view).performClick();
    }

    /** The view a finger on the view clicks: itself or the nearest clickable view around it that listens, else the nearest clickable. */
    private static View clickTarget(View view) {
        View clickable = null;
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable() && at.hasOnClickListeners()) {
                return at;
            }
            clickable = clickable == null && at.isClickable() ? at : clickable;
        }
        if (clickable == null) {
            throw new AssertionError("nothing clickable at " + view);
        }
        return clickable;
    }

    /**
     * Taps the Compose checkbox or switch at the index (in screen order, counted from 0, the top
     * dialog's first), as a finger on it would: for a box that has no text of its own. Waits for it
     * to show and be enabled, as a user waits on a disabled box; fails if it does not.
     */
    public void tapToggle(int index) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            List<SemanticsNode> toggles = new ArrayList<>();
            for (View root : roots()) {
                for (SemanticsNode node : composeNodes(root)) {
                    if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())
                            && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        toggles.add(node);
                    }
                }
            }
            if (index < toggles.size() && !toggles.get(index).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                toggles.get(index).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                break;
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError(index < toggles.size() ? "disabled: checkbox or switch " + index + " in " + texts()
                        : "only " + toggles.size() + " checkboxes or switches in " + texts());
            }
            idle(100);
        }
        idle(500);
    }

    /**
     * Taps what shows the text inside the visible view with the id (a drawer, a list), where the
     * same text also shows elsewhere on the screen: waits for it to show and be enabled, as a user
     * waits on a disabled button; fails if it does not.
     */
    public void tapTextIn(int id, String text) {
        long end = System.currentTimeMillis() + WAIT;
        View view;
        while ((view = withText(await(id), text)) == null || !clickableAt(view) || !clickTarget(view).isEnabled()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError((view == null ? "no \"" : "no enabled \"") + text + "\" to tap in " + AppHost.texts(await(id)));
            }
            idle(100);
        }
        click(view);
        idle(500);
    }

    /** A link the user tapped in a browser, as the browser hands it to the system (the system finds the activity). */
    public static android.content.Intent link(String uri) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri));
        intent.addCategory(android.content.Intent.CATEGORY_BROWSABLE);
        intent.putExtra(android.provider.Browser.EXTRA_APPLICATION_ID, "com.example.browser");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts the app with an intent that the system hands it from outside (a link the user opened, a
     * notification), the app not running, and waits until the start settles.
     */
    public static AppUser startApp(android.content.Intent intent) {
        AppUser user = new AppUser();
        user.host.allowNotifications();
        user.host.deliver(intent);
        user.host.run(60000, 3000);
        return user;
    }

    /** Hands the running app an intent from outside (a link, a notification), as the system does. */
    public void receive(android.content.Intent intent) {
        host.deliver(intent);
        host.run(60000, 3000);
    }

    /**
     * Taps the row at the index of the visible list with the id, as a finger on it would: waits for
     * it to show and be enabled, as a user waits on a disabled row; fails if it does not.
     */
    public void tapRow(int listId, int index) {
        long end = System.currentTimeMillis() + WAIT;
        ViewGroup list = (ViewGroup) await(listId);
        while (list.getChildCount() <= index || !clickableAt(list.getChildAt(index)) || !clickTarget(list.getChildAt(index)).isEnabled()) {
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError((list.getChildCount() <= index ? "no row " : "no enabled row ") + index + " in " + rows(listId));
            }
            idle(100);
            list = (ViewGroup) await(listId);
        }
        click(list.getChildAt(index));
        idle(500);
    }

    /**
     * Types the values into the Compose text fields of the top window that has any (a dialog's
     * before the screen's), in screen order from the first field, as a keyboard would.
     */
    public void typeFields(String... values) {
        for (View root : roots()) {
            List<SemanticsNode> fields = new ArrayList<>();
            for (SemanticsNode node : composeNodes(root)) {
                if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                    fields.add(node);
                }
            }
            if (fields.isEmpty()) {
                continue;
            }
            if (fields.size() < values.length) {
                throw new AssertionError("only " + fields.size() + " text fields in " + texts());
            }
            for (int i = 0; i < values.length; i++) {
                fields.get(i).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                        .invoke(new AnnotatedString(values[i], new ArrayList<>(), new ArrayList<>()));
            }
            idle(200);
            return;
        }
        throw new AssertionError("no text fields in " + texts());
    }

    /** Clicks the enabled Compose node that shows the text (the nearest clickable around it), the top window's first. */
    private boolean clickComposeText(String text) {
        for (View root : roots()) {
            for (SemanticsNode node : composeNodes(root)) {
                if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                    continue;
                }
                for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                    if (!shown.getText().equals(text)) {
                        continue;
                    }
                    for (SemanticsNode at = node; at != null; at = at.getParent()) {
                        if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                            if (at.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                                break; // a disabled button does nothing under a finger
                            }
                            at.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** Whether the Compose node shows the text (one of its texts is it). */
    private static boolean showsText(SemanticsNode node, String text) {
        return node.getConfig().contains(SemanticsProperties.INSTANCE.getText()) && node.getConfig()
                .get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(shown -> shown.getText().equals(text));
    }

    /** The Compose semantics nodes under the view (unmerged), in tree order. */
    private static List<SemanticsNode> composeNodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (view instanceof ViewRootForTest) {
            addTree(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes.addAll(composeNodes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return nodes;
    }

    private static void addTree(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            addTree(child, nodes);
        }
    }

    /** The texts of the last toast the app showed (its own view's, or its plain text); empty if none. */
    public List<String> toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        List<String> texts = new ArrayList<>();
        if (toast != null && toast.getView() != null) {
            texts.addAll(AppHost.texts(toast.getView()));
        } else if (toast != null) {
            texts.add(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    /**
     * Taps the view or Compose node at the index (counted from 0, the top window's first) whose
     * content description is the text: an icon button that shows no text. Waits for it to show and
     * be enabled, as a user waits on a disabled button; fails if it does not.
     */
    public void tapDescription(String description, int index) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            Object target = described(description, index);
            if (target instanceof SemanticsNode && !((SemanticsNode) target).getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                ((SemanticsNode) target).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                break;
            }
            if (target instanceof View && clickableAt((View) target) && clickTarget((View) target).isEnabled()) {
                click((View) target);
                break;
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError((target == null ? "no " + (index + 1) + " views described \"" : "no enabled view described \"")
                        + description + "\" in " + texts());
            }
            idle(100);
        }
        idle(500);
    }

    /** The clickable Compose node, or the shown view, at the index whose content description is the text; null if none. */
    private Object described(String description, int index) {
        int seen = 0;
        for (View root : roots()) {
            for (SemanticsNode node : composeNodes(root)) {
                if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                        && node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(description)) {
                    for (SemanticsNode at = node; at != null; at = at.getParent()) {
                        if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                            if (seen++ == index) {
                                return at;
                            }
                            break;
                        }
                    }
                }
            }
            ArrayList<View> views = new ArrayList<>();
            root.findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View view : views) {
                if (view.isShown() && seen++ == index) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Types the text into the first visible field of the top window that has one (a dialog's
     * before the screen's), as a keyboard would: for a field the code finds by no id.
     */
    public void typeIntoField(String text) {
        for (View root : roots()) {
            EditText field = firstField(root);
            if (field != null) {
                field.requestFocus();
                field.setText(text);
                idle(200);
                return;
            }
        }
        throw new AssertionError("no text field in " + texts());
    }

    private static EditText firstField(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts a finger on the view and lifts it: a tap on a slider, or on another view that answers
     * touches rather than clicks.
     */
    public void touch(View view) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(500);
    }

    /**
     * The rows (as rows() gives them) of the list with the id in the section that shows the title,
     * where several such lists show (the product carousels of a page): waits for it.
     */
    public List<String> rowsUnder(String title, int listId) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            for (View root : roots()) {
                for (View at = withText(root, title); at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                    View list = visible(at, listId);
                    if (list != null) {
                        return rowsOf(list);
                    }
                }
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no list under \"" + title + "\" in " + texts());
            }
            idle(100);
        }
    }

    /** Presses the keyboard's action key (search, done) in the visible field with the id. */
    public void submit(int id) {
        View view = await(id);
        if (!(view instanceof EditText)) {
            throw new AssertionError("not a field: " + view);
        }
        int action = ((EditText) view).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        ((EditText) view).onEditorAction(action > android.view.inputmethod.EditorInfo.IME_ACTION_NONE
                ? action : android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle(500);
    }

    /**
     * Draws the screen and its dialogs once, as the display does after each frame (Robolectric lays
     * views out but draws none): what moves as it is drawn, such as a drawer sliding open, moves on
     * to where the elapsed time has taken it.
     */
    private void drawFrame() {
        for (View root : roots()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                        root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * Starts the intent's activity over the screen and follows it, as the app starts its screens:
     * for a screen that nothing in the app starts, opened with the extras its code reads.
     */
    public void open(android.content.Intent intent) {
        host.start(intent);
        idle(1000);
    }

    /** Picks the entry showing the text in the visible drop-down (Spinner) with the id, as a finger on it would. */
    public void choose(int spinnerId, String text) {
        View view = await(spinnerId);
        if (!(view instanceof android.widget.Spinner)) {
            throw new AssertionError("not a drop-down: " + view);
        }
        android.widget.Spinner spinner = (android.widget.Spinner) view;
        List<String> entries = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            List<String> shown = AppHost.texts(spinner.getAdapter().getDropDownView(i, null, spinner));
            if (shown.contains(text)) {
                spinner.setSelection(i);
                idle(500);
                return;
            }
            entries.addAll(shown);
        }
        throw new AssertionError("no \"" + text + "\" in " + entries);
    }

    /** The device has a camera, and the user allows the app to use it. */
    public static void allowTheCamera() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /**
     * Takes a picture with the device's camera: taps the entry with the text in the pop-up menu that
     * shows (the app's "take photo"), allows the camera, and answers the camera app that the app
     * opens as it answers a shot: the picture (JPEG bytes) written where the app asked, RESULT_OK.
     */
    public void takePicture(String menuEntry, byte[] jpeg) throws java.io.IOException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        allowTheCamera();
        pickPopupEntry(menuEntry);
        android.content.Intent camera = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        if (camera == null || !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("no camera opened from \"" + menuEntry + "\": " + camera);
        }
        android.net.Uri picture = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(picture)) {
            out.write(jpeg);
        }
        org.robolectric.Shadows.shadowOf(screen()).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent());
        idle(500);
    }

    /** Taps the entry with the text in the pop-up menu that shows (the app bar's overflow menu, the photo menu). */
    public void tapPopupEntry(String entry) {
        pickPopupEntry(entry);
        idle(500);
    }

    private void pickPopupEntry(String entry) {
        android.widget.ListView menu = null;
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(screen().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            menu = window instanceof ViewGroup ? listIn((ViewGroup) window) : menu;
        }
        if (menu == null) {
            throw new AssertionError("no pop-up menu shows");
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppHost.texts(menu.getChildAt(i)).contains(entry)) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no \"" + entry + "\" in the pop-up menu");
    }

    private static android.widget.ListView listIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.ListView) {
                return (android.widget.ListView) child;
            }
            android.widget.ListView inner = child instanceof ViewGroup ? listIn((ViewGroup) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The intents the app handed to other apps (a share chooser, a browser), in order. */
    public List<android.content.Intent> outsideIntents() {
        return host.outside();
    }

    /** Taps the visible field that shows the hint (an empty field the app opens a picker from). */
    public void tapField(String hint) {
        click(field(hint));
        idle(500);
    }

    /** Types the text into the visible field that shows the hint, as a keyboard would. */
    public void typeField(String hint, String text) {
        EditText field = field(hint);
        field.requestFocus();
        field.setText(text);
        idle(200);
    }

    /** The visible field that shows the hint (its own, or its TextInputLayout's), waited for; fails if none shows. */
    public EditText field(String hint) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            for (View root : roots()) {
                View field = withHint(root, hint);
                if (field != null) {
                    return (EditText) field;
                }
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no field \"" + hint + "\" in " + texts());
            }
            idle(100);
        }
    }

    /** Taps the item with the title in the popup menu that shows (a row's options menu). */
    public void tapMenuItem(String title) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null || !org.robolectric.Shadows.shadowOf(popup).isShowing()) {
            throw new AssertionError("no popup menu shows");
        }
        for (int i = 0; i < popup.getMenu().size(); i++) {
            android.view.MenuItem item = popup.getMenu().getItem(i);
            if (item.isVisible() && title.equals(String.valueOf(item.getTitle()))) {
                popup.dismiss();
                org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                idle(500);
                return;
            }
        }
        throw new AssertionError("no \"" + title + "\" in the popup menu");
    }

    /** Turns the visible number wheel with the id to the value, as a swipe on it would. */
    public void pick(int id, int value) {
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) await(id);
        wheel.setValue(value);
        idle(200);
    }

    /** Pulls the visible list under the refresh layout with the id down, as a swipe down on it does. */
    public void pullToRefresh(int id) {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) await(id);
        if (!layout.isEnabled()) {
            throw new AssertionError("the list does not refresh on a pull now");
        }
        layout.setRefreshing(true);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener =
                org.robolectric.util.ReflectionHelpers.getField(layout, "mListener");
        listener.onRefresh();
        idle(500);
    }

    private static View withHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout
                && hint.equals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) view).getHint()))
                && ((com.google.android.material.textfield.TextInputLayout) view).getEditText() != null) {
            return ((com.google.android.material.textfield.TextInputLayout) view).getEditText();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts a finger on the Compose text that shows the text (the top window's first) and lifts it:
     * a link drawn as clickable text, which answers touches but has no click action to call.
     */
    public void touchText(String text) {
        for (View root : roots()) {
            for (View view : composeViews(root)) {
                for (SemanticsNode node : composeNodes(view)) {
                    if (showsText(node, text)) {
                        androidx.compose.ui.geometry.Rect bounds = node.getBoundsInRoot();
                        float x = (bounds.getLeft() + bounds.getRight()) / 2f;
                        float y = (bounds.getTop() + bounds.getBottom()) / 2f;
                        long time = android.os.SystemClock.uptimeMillis();
                        android.view.MotionEvent down = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
                        android.view.MotionEvent up = android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, y, 0);
                        view.dispatchTouchEvent(down);
                        idle(100);
                        view.dispatchTouchEvent(up);
                        down.recycle();
                        up.recycle();
                        idle(500);
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no \"" + text + "\" to touch in " + texts());
    }

    private static List<View> composeViews(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewRootForTest) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(composeViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * Scrolls the screen until the text is in sight, as a user reading further down: a view that
     * shows it is brought on screen; else the scrolling Compose content is swiped up, half its
     * height at a time. False if it does not show after ten swipes.
     */
    public boolean scrollTo(String text) {
        for (View root : roots()) {
            View view = withText(root, text);
            if (view != null) {
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                idle(500);
                return true;
            }
        }
        for (int swipe = 0; swipe < 10 && !texts().contains(text); swipe++) {
            SemanticsNode list = null;
            for (View root : roots()) {
                for (SemanticsNode node : composeNodes(root)) {
                    if (list == null && node.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())
                            && node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                        list = node;
                    }
                }
            }
            if (list == null) {
                return false;
            }
            list.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, list.getBoundsInRoot().getHeight() / 2f);
            idle(500);
        }
        return texts().contains(text);
    }

    /** As overlaps(), on an activity that a test started itself: its top dialog's window, else its own. */
    public static List<String> overlapsOn(Activity activity) {
        return overlapsWithin(roots(activity).get(0));
    }

    /**
     * Puts a finger on the view as a user does: down and up at the centre of the part of it in
     * sight, handed to the top window's root (a dialog's, else the screen's), so that whatever lies
     * there takes the touch. Fails, naming the view that took it, when that is not the view, a
     * clickable view around it (its row) or one within it: the view is covered, off the screen, 0 px
     * or not in the top window, or a list around it took the touch to stop its scrolling.
     */
    public void fingerTap(View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible) || visible.isEmpty()) {
            throw new AssertionError("not in sight, no finger reaches it: " + describe(view, where(view)));
        }
        View root = topWindow();
        int[] window = new int[2];
        int[] top = new int[2];
        view.getRootView().getLocationOnScreen(window);
        root.getLocationOnScreen(top);
        View taker = fingerAt(root, visible.exactCenterX() + window[0] - top[0], visible.exactCenterY() + window[1] - top[1], view);
        if (!reaches(taker, view)) {
            throw new AssertionError("a finger on " + describe(view, visible) + " reached "
                    + (taker == null ? "nothing" : describe(taker, where(taker))));
        }
        idle(500);
    }

    /** As fingerTap(view), on the visible view with the id (the top dialog's first), waited for. */
    public void fingerTap(int id) {
        fingerTap(await(id));
    }

    /** As fingerTap(view), on the tab at the index of the visible tab bar with the id (the shell's bottom bar). */
    public void fingerTapTab(int tabLayoutId, int index) {
        fingerTap(((com.google.android.material.tabs.TabLayout) await(tabLayoutId)).getTabAt(index).view);
        idle(500);
    }

    /**
     * As fingerTap(view), on what shows the text (a view, or a Compose node: then its Compose view
     * must take the touch), the top window's first; waits for it to show.
     */
    public void fingerTapText(String text) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            for (View root : roots()) {
                View view = inSightWithText(root, text);
                if (view != null) {
                    fingerTap(view);
                    return;
                }
                for (View compose : composeViews(root)) {
                    for (SemanticsNode node : composeNodes(compose)) {
                        if (showsText(node, text)) {
                            androidx.compose.ui.geometry.Rect box = node.getBoundsInWindow();
                            View taker = fingerAt(topWindow(), (box.getLeft() + box.getRight()) / 2f, (box.getTop() + box.getBottom()) / 2f, compose);
                            if (box.isEmpty() || !reaches(taker, compose)) {
                                throw new AssertionError("a finger on Compose '" + text + "' " + box + " reached "
                                        + (taker == null ? "nothing" : describe(taker, where(taker))));
                            }
                            idle(500);
                            return;
                        }
                    }
                }
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no \"" + text + "\" to put a finger on in " + texts());
            }
            idle(100);
        }
    }

    /**
     * The shown view under the root with the text that lies on top: the last drawn that no page
     * drawn over it hides (a drawer's row before the page's under it), else the first; or null.
     */
    private static View inSightWithText(View root, String text) {
        List<View> drawn = new ArrayList<>();
        collectShown(root, drawn, new ArrayList<>());
        View first = null;
        View top = null;
        for (View view : drawn) {
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
                top = inSight(view, drawn).isEmpty() ? top : view;
                first = first == null ? view : first;
            }
        }
        return top != null ? top : first;
    }

    /** The root view of the top window: the top dialog's, else the screen's. */
    public View topWindow() {
        return roots().get(0);
    }

    /**
     * Hands a finger's down and up at the point of the root's window to the root, as the screen
     * does, and gives the view that took the down (the end of the chain of touch targets), or null
     * if none took it; when that does not reach the view aimed at, it gets a cancel for the up.
     */
    private View fingerAt(View root, float x, float y, View aim) {
        long time = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        down.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        View taker = root.dispatchTouchEvent(down) ? root : null;
        while (taker instanceof ViewGroup) {
            Object target = org.robolectric.util.ReflectionHelpers.getField(taker, "mFirstTouchTarget");
            if (target == null) {
                break;
            }
            taker = org.robolectric.util.ReflectionHelpers.getField(target, "child");
        }
        idle(100);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(),
                reaches(taker, aim) ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_CANCEL, x, y, 0);
        up.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return taker;
    }

    /** Whether a touch that the taker took reaches the view: the taker is it, within it, or a clickable view around it (its row). */
    private static boolean reaches(View taker, View view) {
        return taker != null && (within(taker, view) || within(view, taker) && (taker.isClickable() || taker.isLongClickable()));
    }

    /** Whether the view is the outer view or lies within it. */
    private static boolean within(View view, View outer) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * The shown controls of the top window (as overlaps() counts them: texts with words, fields,
     * boxes, clickable views; Compose texts and clickable nodes too) that a user cannot see whole,
     * as "id 'text' [rectangle] what": 0 px wide or high; off the window; under a bar (the status
     * bar, a toolbar or action bar, the bottom tab bar) that is drawn over them. In a list or scroll
     * view that scrolls, a control counts where scrolling can bring it (a row below the fold, a list
     * under an app bar that collapses, is in sight); one on a pager's page out of sight does not
     * count. (A control under a page or drawer drawn over it counts: its faults are its page's.)
     */
    public List<String> outOfReach() {
        View root = topWindow();
        List<View> drawn = new ArrayList<>();
        collectShown(root, drawn, new ArrayList<>());
        List<View> bars = new ArrayList<>();
        List<View> controls = new ArrayList<>();
        collectControls(root, bars, controls);
        List<String> out = new ArrayList<>();
        for (View view : controls) {
            android.graphics.Rect at = where(view);
            if (offPage(view)) {
                continue;
            }
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                out.add(describe(view, at) + " 0 px");
                continue;
            }
            android.graphics.Rect band = band(root, view, bars, drawn);
            View vertical = scroller(view, true);
            View horizontal = scroller(view, false);
            int up = 0, down = 0, left = 0, right = 0;
            if (vertical != null) {
                android.graphics.Rect s = new android.graphics.Rect();
                vertical.getGlobalVisibleRect(s);
                band.top = Math.max(band.top, s.top);
                band.bottom = Math.min(band.bottom, s.bottom);
                up = scroll(vertical, "Vertical", true);
                down = scroll(vertical, "Vertical", false);
                // a list under a collapsing app bar moves up as far as the bar collapses
                for (View around = vertical; around.getParent() instanceof View; around = (View) around.getParent()) {
                    if (around.getParent() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                        ViewGroup coordinator = (ViewGroup) around.getParent();
                        for (int i = 0; i < coordinator.getChildCount(); i++) {
                            if (coordinator.getChildAt(i) instanceof com.google.android.material.appbar.AppBarLayout) {
                                com.google.android.material.appbar.AppBarLayout bar = (com.google.android.material.appbar.AppBarLayout) coordinator.getChildAt(i);
                                up += -bar.getTop();
                                down += bar.getTotalScrollRange() + bar.getTop();
                            }
                        }
                        break;
                    }
                }
            }
            if (horizontal != null) {
                android.graphics.Rect s = new android.graphics.Rect();
                horizontal.getGlobalVisibleRect(s);
                band.left = Math.max(band.left, s.left);
                band.right = Math.min(band.right, s.right);
                left = scroll(horizontal, "Horizontal", true);
                right = scroll(horizontal, "Horizontal", false);
            }
            if (band.top >= band.bottom || at.top < band.top - up - 1 || at.bottom > band.bottom + down + 1) {
                out.add(describe(view, at) + (at.top >= 0 && at.bottom <= root.getHeight() && band.top < band.bottom
                        ? " under a bar" : " off the screen"));
            } else if (band.left >= band.right || at.left < band.left - left - 1 || at.right > band.right + right + 1) {
                out.add(describe(view, at) + " off the screen");
            }
        }
        for (View compose : composeViews(root)) {
            if (!compose.isShown()) {
                continue; // a hidden Compose view's nodes are not in sight (their faults are its parent's)
            }
            android.graphics.Rect band = band(root, compose, bars, drawn);
            for (SemanticsNode node : composeNodes(compose)) {
                boolean text = node.getConfig().contains(SemanticsProperties.INSTANCE.getText());
                if (!(text || node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                        || node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) || !node.getLayoutInfo().isPlaced()) {
                    continue;
                }
                boolean scrolls = false;
                for (SemanticsNode at = node.getParent(); at != null; at = at.getParent()) {
                    scrolls |= at.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())
                            || at.getConfig().contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange());
                }
                long size = composeSize(node); // its own, whole; the box is the part in sight
                int width = (int) (size >> 32);
                int height = (int) size;
                androidx.compose.ui.geometry.Rect box = node.getBoundsInWindow();
                String name = "Compose " + (text ? "'" + node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0) + "' " : "node ")
                        + width + "x" + height + " [" + Math.round(box.getLeft()) + "," + Math.round(box.getTop()) + "]["
                        + Math.round(box.getRight()) + "," + Math.round(box.getBottom()) + "]";
                if (width == 0 || height == 0) {
                    out.add(name + " 0 px");
                } else if (!scrolls && (box.getWidth() < width - 1 || box.getHeight() < height - 1)) {
                    out.add(name + " off the screen");
                } else if (!scrolls && (box.getTop() < band.top - 1 || box.getBottom() > band.bottom + 1)) {
                    out.add(name + " under a bar");
                }
            }
        }
        return out;
    }

    /**
     * The part of the root's window that a view can show in: less the status bar and each bar (a
     * toolbar, the bottom tab bar) drawn after the view, which lies over it, at the top or bottom.
     */
    private static android.graphics.Rect band(View root, View view, List<View> bars, List<View> drawn) {
        android.graphics.Rect band = new android.graphics.Rect(0, 0, root.getWidth(), root.getHeight());
        int[] onScreen = new int[2];
        root.getLocationOnScreen(onScreen);
        band.top = root.getRootWindowInsets() == null || onScreen[1] > 0 ? 0 : root.getRootWindowInsets()
                .getInsets(android.view.WindowInsets.Type.statusBars()).top;
        for (View bar : bars) {
            android.graphics.Rect b = where(bar);
            if (within(view, bar) || drawn.indexOf(bar) < drawn.indexOf(view) || !android.graphics.Rect.intersects(b, band)) {
                continue;
            }
            if (b.centerY() < root.getHeight() / 2) {
                band.top = Math.max(band.top, b.bottom);
            } else {
                band.bottom = Math.min(band.bottom, b.top);
            }
        }
        return band;
    }

    /** The size of the Compose node, whole (width in the high half, height in the low: an IntSize). */
    private static long composeSize(SemanticsNode node) {
        for (java.lang.reflect.Method method : SemanticsNode.class.getMethods()) {
            if (method.getName().startsWith("getSize-") && method.getParameterCount() == 0) {
                try {
                    return (long) method.invoke(node);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no size of " + node);
    }

    /** Collects the shown controls under the view (as collectShown, whatever their size) and the bars among the views. */
    private static void collectControls(View view, List<View> bars, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        if (view instanceof androidx.appcompat.widget.Toolbar || view instanceof android.widget.Toolbar
                || view.getClass().getSimpleName().equals("ActionBarContainer")
                || view instanceof com.google.android.material.bottomnavigation.BottomNavigationView
                || view instanceof com.google.android.material.tabs.TabLayout && view.getId() == view.getResources()
                .getIdentifier("bottom_navigation", "id", view.getContext().getPackageName())) {
            bars.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof android.widget.CompoundButton)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectControls(((ViewGroup) view).getChildAt(i), bars, controls);
            }
            return;
        }
        // a toolbar's own title gets the width its custom views leave, none where they fill it (as squeezed() counts it)
        boolean toolbarTitle = view.getParent() instanceof androidx.appcompat.widget.Toolbar && view.getWidth() == 0;
        if (textOrControl(view) && !toolbarTitle) {
            controls.add(view);
        }
    }

    /** Whether the view lies on a page of a pager other than the one in sight (a swipe away). */
    private static boolean offPage(View view) {
        for (View at = view; at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.getParent() instanceof androidx.viewpager.widget.ViewPager) {
                View pager = (View) at.getParent();
                return at.getRight() <= pager.getScrollX() || at.getLeft() >= pager.getScrollX() + pager.getWidth();
            }
        }
        return false;
    }

    /** The nearest view around the view that scrolls its content along the axis (vertically, or horizontally), or null. */
    private static View scroller(View view, boolean vertically) {
        String axis = vertically ? "Vertical" : "Horizontal";
        for (View at = view.getParent() instanceof View ? (View) view.getParent() : null; at != null;
             at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (scroll(at, axis, true) + scroll(at, axis, false) > 0) {
                return at;
            }
        }
        return null;
    }

    /** How far the view scrolls its content along the axis ("Vertical", "Horizontal"): back (up, left) or on (down, right). */
    private static int scroll(View view, String axis, boolean back) {
        int range = org.robolectric.util.ReflectionHelpers.callInstanceMethod(view, "compute" + axis + "ScrollRange");
        int extent = org.robolectric.util.ReflectionHelpers.callInstanceMethod(view, "compute" + axis + "ScrollExtent");
        int offset = org.robolectric.util.ReflectionHelpers.callInstanceMethod(view, "compute" + axis + "ScrollOffset");
        return Math.max(0, back ? offset : range - extent - offset);
    }
}
