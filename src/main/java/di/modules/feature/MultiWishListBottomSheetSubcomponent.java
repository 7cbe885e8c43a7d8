/*
 * Declares a Dagger Android subcomponent with no modules of its own that injects a
 * MultiWishListBottomSheetFragment, so its bindings come from its parent component or from
 * injectable constructors.
 */
package di.modules.feature;

import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MultiWishListBottomSheetSubcomponent extends AndroidInjector<MultiWishListBottomSheetFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MultiWishListBottomSheetFragment> {

    }

}
