/*
 * Dagger subcomponent that injects members into RecommendationFragment.
 */
package app.recommendation.injection;

import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RecommendationFragmentInjector extends AndroidInjector<RecommendationFragment> {

	/**
	 * Builder that Dagger uses to create this subcomponent for one fragment instance.
	 */
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<RecommendationFragment> {
	}
}
