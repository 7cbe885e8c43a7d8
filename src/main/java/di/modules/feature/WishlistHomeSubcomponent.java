/*
 * Declares a module-less Dagger Android subcomponent that injects a WishlistHomeFragment using its
 * parent component's bindings, with the abstract builder Dagger needs to create it.
 */
package di.modules.feature;

import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface WishlistHomeSubcomponent extends AndroidInjector<WishlistHomeFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<WishlistHomeFragment> {

    }

}
