/*
 * Dagger subcomponent that injects MultiWishListBottomSheetFragment through AndroidInjector;
 * Dagger generates the implementation of its nested abstract Builder.
 */
package app.di.modules;

import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WishListSubcomponent extends AndroidInjector<MultiWishListBottomSheetFragment> {
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<MultiWishListBottomSheetFragment> {
	}
}
