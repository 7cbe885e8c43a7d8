/*
 * Builds Dagger's dispatching injectors by hand, without a component, and checks AppInjector.init
 * against a test activity. The App injector binds only Host, and Host's fragment injector binds
 * only Child, so the test sees both an injected class and an unbound one. Host calls init first in
 * onCreate and copies its field before super.onCreate runs, which shows whether injection came
 * first.
 */
package injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AppInjector injects an activity from the application's activity injector before its onCreate,
 * then the fragments it hosts from the activity's fragment injector; classes with no binding stay
 * as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppInjectorTest.App.class)
public class AppInjectorTest {

    /**
     * Makes an injector whose class-keyed map holds one entry. The second, empty map adds no
     * bindings keyed by class name, so any other class has no factory.
     */
    static <T> DispatchingAndroidInjector<T> injector(Class<?> key, AndroidInjector.Factory<?> factory) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map =
                Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(key, () -> factory);
        return DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
    }

    public static class App extends Application implements HasActivityInjector {
        /**
         * The factory ignores the instance passed to create and returns an injector that sets
         * value. The string then shows that injection took place.
         */
        final DispatchingAndroidInjector<Activity> activities = injector(Host.class,
                (AndroidInjector.Factory<Host>) host -> instance -> instance.value = "injected");

        @Override
        public AndroidInjector<Activity> activityInjector() {
            return activities;
        }
    }

    public static class Child extends Fragment {
        String value;
    }

    public static class Other extends Fragment {
        String value;
    }

    public static class Host extends FragmentActivity implements HasSupportFragmentInjector {
        String value;
        String valueAtCreate;
        final DispatchingAndroidInjector<Fragment> fragments = injector(Child.class,
                (AndroidInjector.Factory<Child>) child -> instance -> instance.value = "child injected");

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            AppInjector.init(this);
            // The copy is taken before super.onCreate, so it holds "injected" only if init
            // injected the activity synchronously inside this call.
            valueAtCreate = value;
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            return fragments;
        }
    }

    @Test
    public void injectsTheActivityBeforeOnCreateAndItsBoundFragments() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals("injected", host.valueAtCreate);

        Child child = new Child();
        Other other = new Other();
        host.getSupportFragmentManager().beginTransaction().add(child, "child").add(other, "other").commitNow();
        // commitNow attaches both fragments at once. Idling the main looper then runs any work
        // still queued on the main thread, so the fields are checked only after it has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("child injected", child.value);
        // Other has no binding in Host's fragment injector, so it is left as it is and its field
        // stays null.
        assertNull(other.value);
    }
}
