/*
 * Dagger subcomponent for member injection of a FeedbackBottomSheetFragment, created through its
 * nested builder, which takes the fragment as the seed instance.
 */
package app.di.features;

import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackBottomSheetFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FeedbackBottomSheetSubcomponent extends AndroidInjector<FeedbackBottomSheetFragment> {

    @Subcomponent.Builder
    abstract class FeedbackBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<FeedbackBottomSheetFragment> {}
}
