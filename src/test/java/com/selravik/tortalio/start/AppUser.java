package com.selravik.tortalio.start;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.tortalio.ksa.ots.OrdersTestHost;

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
    }

    /** The visible texts of the screen, its dialogs and its Compose views. */
    public List<String> texts() {
        List<String> texts = host.screenTexts();
        if (screen() != null) {
            texts.addAll(OrdersTestHost.composeTexts(screen()));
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

    /** Taps the visible view with the id (the top dialog's first): waits for it, fails if none shows. */
    public void tap(int id) {
        View view = await(id);
        click(view);
        idle(500);
    }

    /** Taps what shows the text (a view, or a Compose node): waits for it, fails if none shows. */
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
            if (view != null) {
                click(view);
                break;
            }
            if (screen() != null && OrdersTestHost.clickText(screen(), text)) {
                break;
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no \"" + text + "\" to tap in " + texts());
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
        View list = await(listId);
        List<String> rows = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                rows.add(String.join(" | ", StartHost.texts(recycler.getChildAt(i))));
            }
        } else if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                rows.add(String.join(" | ", StartHost.texts(((ViewGroup) list).getChildAt(i))));
            }
        }
        return rows;
    }

    /** Presses the back key on the screen. */
    public void back() {
        host.back();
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
        List<View> roots = new ArrayList<>();
        Activity activity = screen();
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

    /** Clicks the view, or the nearest clickable view around it, as a finger on it would. */
    private static void click(View view) {
        View clickable = null;
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable() && at.hasOnClickListeners()) {
                at.performClick();
                return;
            }
            clickable = clickable == null && at.isClickable() ? at : clickable;
        }
        if (clickable == null) {
            throw new AssertionError("nothing clickable at " + view);
        }
        clickable.performClick();
    }

    /** Taps the visible field that shows the hint (an empty field the app opens a picker from). */
    public void tapField(String hint) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            for (View root : roots()) {
                View field = withHint(root, hint);
                if (field != null) {
                    click(field);
                    idle(500);
                    return;
                }
            }
            if (System.currentTimeMillis() >= end) {
                throw new AssertionError("no field \"" + hint + "\" to tap in " + texts());
            }
            idle(100);
        }
    }

    /** Types the text into the visible field that shows the hint, as a keyboard would. */
    public void typeField(String hint, String text) {
        long end = System.currentTimeMillis() + WAIT;
        while (true) {
            for (View root : roots()) {
                View field = withHint(root, hint);
                if (field != null) {
                    field.requestFocus();
                    ((EditText) field).setText(text);
                    idle(200);
                    return;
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
}
