/*
 * Dagger subcomponent that injects members into RecommendationDialogFragment.
 */
package app.recommendation.injection;

import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RecommendationDialogInjector extends AndroidInjector<RecommendationDialogFragment> {

	/**
	 * Builder that Dagger uses to create this subcomponent for one fragment instance.
	 */
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<RecommendationDialogFragment> {
	}
}
