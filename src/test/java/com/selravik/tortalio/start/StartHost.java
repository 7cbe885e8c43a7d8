package com.selravik.tortalio.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Android host's part of a start under Robolectric, for the start command (StartProgram) and the
 * start tests: starts the manifest's launcher activity, runs the main looper in small steps of its
 * clock while the app's background calls run, starts each activity the app starts (pausing the one
 * before it, and destroying it when it finished, its result handed back), keeps the intents meant
 * for other apps, and reads the texts on the screen.
 */
public final class StartHost {

    /** The application class that the manifest names. */
    public static final String APPLICATION = "com.selravik.tortalio.IkeaApplication";

    private static final Duration STEP = Duration.ofMillis(50);

    private final Application application;
    private final List<String> shown = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> below = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    private ActivityController<? extends Activity> current;

    public StartHost() {
        application = RuntimeEnvironment.getApplication();
    }

    /** Whether the app's own Application runs, i.e. the start part is in the build. */
    public static boolean appInBuild() {
        for (Class<?> c = RuntimeEnvironment.getApplication().getClass(); c != null; c = c.getSuperclass()) {
            if (APPLICATION.equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's answer to the notification prompt that StartupActivity asks for: allowed.
     */
    public void allowNotifications() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Starts the launcher activity of the manifest (MAIN / LAUNCHER). */
    public void launch() {
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        start(launch);
    }

    /**
     * Runs the app for up to maxMillis: steps the main looper, follows started activities, and
     * returns once no activity has been started for settleMillis.
     */
    public void run(long maxMillis, long settleMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            step();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // For another app (a chooser, a browser): kept, as the system hands it on.
                outside.add(next);
                lastChange = System.currentTimeMillis();
                continue;
            }
            if (next != null) {
                start(next);
                lastChange = System.currentTimeMillis();
                continue;
            }
            if (current != null && current.get().isFinishing() && !below.isEmpty()) {
                Activity finished = current.get();
                current.pause().stop().destroy();
                current = below.remove(below.size() - 1);
                windowStopped(current.get(), false);
                current.restart();
                deliverResult(current.get(), finished);
                current.resume();
                lastChange = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - lastChange >= settleMillis) {
                return;
            }
            sleep(20);
        }
    }

    /**
     * Runs the main looper's tasks of the next step of its clock one by one, and stops as soon as
     * the activity on top finishes: the system returns to the one below before the finished one's
     * later tasks run, as it does on a device within a frame (the one below then takes the events
     * that the app's background calls post from there on).
     */
    private void step() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long until = android.os.SystemClock.uptimeMillis() + STEP.toMillis();
        while (!(current != null && current.get().isFinishing() && !below.isEmpty())) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > until) {
                looper.idleFor(Duration.ofMillis(Math.max(0, until - android.os.SystemClock.uptimeMillis())));
                return;
            }
            looper.runOneTask();
        }
    }

    /**
     * Starts the activity of the intent, as the system would for the app: a new one on top, or, for
     * a singleTask activity already in the task, that one with the intent (onNewIntent), the
     * activities above it finished.
     */
    void start(Intent intent) {
        Class<? extends Activity> activityClass = activityClass(intent);
        if (singleTask(intent) && bringBack(activityClass, intent)) {
            return;
        }
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause().stop();
            windowStopped(previous.get(), true);
        }
        current = Robolectric.buildActivity(activityClass, intent);
        shown.add(activityClass.getName());
        current.setup();
        shadowOf(Looper.getMainLooper()).idle();
        if (previous != null && previous.get().isFinishing()) {
            previous.destroy();
        } else if (previous != null) {
            below.add(previous);
        }
    }

    /**
     * Stops or starts again the activity's windows, as the system does when it stops or restarts
     * the activity: a stopped window lays out nothing until the activity comes back. (Robolectric's
     * stop keeps them laying out, as for a relaunch.)
     */
    private static void windowStopped(Activity activity, boolean stopped) {
        android.view.WindowManagerGlobal.getInstance().setStoppedState(activity.getActivityToken(), stopped);
    }

    /**
     * Hands the finished activity's result to the one below it, as the system does before that one
     * resumes, when it was started for a result.
     */
    private static void deliverResult(Activity to, Activity finished) {
        try {
            shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (NullPointerException notForResult) {
            if (!String.valueOf(notForResult.getMessage()).startsWith("No intent matches")) {
                throw notForResult;
            }
        }
    }

    private boolean singleTask(Intent intent) {
        try {
            return application.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Brings the running activity of the class back to the top with the intent; false if none runs. */
    private boolean bringBack(Class<? extends Activity> activityClass, Intent intent) {
        List<ActivityController<? extends Activity>> task = new ArrayList<>(below);
        task.add(current);
        int at = -1;
        for (int i = 0; i < task.size(); i++) {
            at = task.get(i).get().getClass() == activityClass ? i : at;
        }
        if (at < 0) {
            return false;
        }
        for (int i = task.size() - 1; i > at; i--) {
            ActivityController<? extends Activity> above = task.get(i);
            above.get().finish();
            if (above == current) {
                above.pause().stop();
            }
            above.destroy();
        }
        ActivityController<? extends Activity> back = task.get(at);
        below.clear();
        below.addAll(task.subList(0, at));
        if (back == current) {
            back.pause().newIntent(intent).resume();
        } else {
            current = back;
            windowStopped(back.get(), false);
            back.newIntent(intent).restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Hands the intent to the app from outside, as the system hands a link or a notification's
     * intent: to the activity that it names or whose filter takes it, started as start does.
     */
    public void deliver(Intent intent) {
        if (intent.getComponent() == null) {
            ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalStateException("no activity of the manifest takes " + intent);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        start(intent);
    }

    /**
     * The user leaves the app (the home key) for millis and comes back: the system stops the
     * screen and saves its state, and later restarts it.
     */
    public void leaveAndReturn(long millis) {
        current.pause().stop();
        windowStopped(current.get(), true);
        current.saveInstanceState(new android.os.Bundle());
        run(millis, millis);
        windowStopped(current.get(), false);
        current.restart().resume();
    }

    /** Presses the back key as a device hands it on: to the top dialog's window, else the current activity's. */
    public void back() {
        List<Dialog> shown = dialogs(current());
        View top = shown.isEmpty() ? current().getWindow().getDecorView()
                : shown.get(shown.size() - 1).getWindow().getDecorView();
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            throw new IllegalStateException("started an implicit intent: " + intent);
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("activity not in the build: " + intent.getComponent().getClassName(), e);
        }
    }

    /** The activity on the screen (the last one started). */
    public Activity current() {
        return current == null ? null : current.get();
    }

    /** Every activity started so far, in order. */
    public List<String> shown() {
        return shown;
    }

    /** The dialog fragment of the current activity with this tag, or null. */
    public DialogFragment dialogFragment(String tag) {
        Activity activity = current();
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment instanceof DialogFragment ? (DialogFragment) fragment : null;
    }

    /** The visible texts of the current activity, then of each dialog showing over it. */
    public List<String> screenTexts() {
        List<String> texts = new ArrayList<>();
        Activity activity = current();
        if (activity == null) {
            return texts;
        }
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogs(activity)) {
            if (dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /** What shows: the current activity, its dialogs and their texts, one line each. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("activity: ").append(activity == null ? "(none)" : activity.getClass().getName()).append('\n');
        if (activity != null) {
            for (Dialog dialog : dialogs(activity)) {
                out.append("dialog: ").append(dialog.getClass().getName()).append('\n');
            }
        }
        for (String text : screenTexts()) {
            out.append("  text: ").append(text.replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    static List<Dialog> dialogs(Activity activity) {
        Map<Dialog, Boolean> found = new IdentityHashMap<>();
        List<Dialog> dialogs = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            addDialogs(((FragmentActivity) activity).getSupportFragmentManager(), found, dialogs);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && found.put(dialog, Boolean.TRUE) == null) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static void addDialogs(FragmentManager manager, Map<Dialog, Boolean> found, List<Dialog> dialogs) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && found.put(dialog, Boolean.TRUE) == null) {
                    dialogs.add(dialog);
                }
            }
            if (fragment.isAdded()) {
                addDialogs(fragment.getChildFragmentManager(), found, dialogs);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The intents the app started for other apps (a chooser, a browser), in order. */
    public List<Intent> outside() {
        return outside;
    }
}
