/*
 * Dagger subcomponent for member injection of a SavedPaymentCardsFragment, created through its
 * nested builder, which takes the fragment as the seed instance.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.card.SavedPaymentCardsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SavedPaymentCardsSubcomponent  extends AndroidInjector<SavedPaymentCardsFragment> {

    @Subcomponent.Builder
    abstract class SavedPaymentCardsSubcomponentBuilder extends AndroidInjector.Builder<SavedPaymentCardsFragment> {}
}
