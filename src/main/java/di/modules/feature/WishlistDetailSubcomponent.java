/*
 * Declares a module-less Dagger Android subcomponent that injects a WishlistDetailFragment; its
 * empty builder lets Dagger seed the fragment instance before injecting it.
 */
package di.modules.feature;

import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WishlistDetailSubcomponent extends AndroidInjector<WishlistDetailFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WishlistDetailFragment> {

    }

}
