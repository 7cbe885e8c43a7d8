/*
 * Performs member injection for an activity with the application's activity injector. It also
 * registers a fragment-manager callback that injects each fragment, before it attaches, with the
 * activity's fragment injector. Each step is skipped when the application or activity does not
 * offer the matching injector.
 */
package injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Injects an activity from the application's activity injector, and the fragments it hosts from
 * the activity's fragment injector as they attach. Activities call init(this) before
 * super.onCreate. Classes that have no subcomponent bound are left as they are.
 */
public final class AppInjector {

    private AppInjector() {
    }

    public static void init(Activity activity) {
        Application application = activity.getApplication();
        if (application instanceof HasActivityInjector) {
            inject(((HasActivityInjector) application).activityInjector(), activity);
        }
        // Both checks are needed: the fragment manager comes from FragmentActivity and the
        // injector from HasSupportFragmentInjector.
        if (activity instanceof FragmentActivity && activity instanceof HasSupportFragmentInjector) {
            final HasSupportFragmentInjector host = (HasSupportFragmentInjector) activity;
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        // Registered recursively by the trailing true, so child fragments are
                        // injected too; pre-attach runs before each fragment's onAttach.
                        @Override
                        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                          @NonNull Context context) {
                            inject(host.supportFragmentInjector(), f);
                        }
                    }, true);
        }
    }

    private static <T> void inject(AndroidInjector<T> injector, T instance) {
        // maybeInject returns false instead of throwing when no factory is bound for the class,
        // leaving it uninjected; a null injector is skipped.
        if (injector instanceof DispatchingAndroidInjector) {
            ((DispatchingAndroidInjector<T>) injector).maybeInject(instance);
        } else if (injector != null) {
            injector.inject(instance);
        }
    }
}
