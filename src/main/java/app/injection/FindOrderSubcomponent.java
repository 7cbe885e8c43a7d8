package app.injection;

import com.selravik.tortalio.ksa.view.ots.FindOrderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * <p>
 * A Subcomponent Factory to inject dependencies into the
 * {@link FindOrderFragment}.
 */
@Subcomponent
public interface FindOrderSubcomponent extends AndroidInjector<FindOrderFragment> {

    /**
     * Dagger implements this builder; it is handed the FindOrderFragment instance to inject.
     */
    @Subcomponent.Builder
    abstract class FindOrderSubcomponentBuilder extends AndroidInjector.Builder<FindOrderFragment> {}
}
