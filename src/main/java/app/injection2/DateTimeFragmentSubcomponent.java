/*
 * Dagger subcomponent that injects DateTimeFragment; its abstract Builder from
 * AndroidInjector.Builder is seeded with the fragment before build.
 */
package app.injection2;

import com.garvatro.ui.fragments.datetime.DateTimeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DateTimeFragmentSubcomponent extends AndroidInjector<DateTimeFragment> {
    public abstract
    @Subcomponent.Builder
    class Builder extends AndroidInjector.Builder<DateTimeFragment> {

    }
}
