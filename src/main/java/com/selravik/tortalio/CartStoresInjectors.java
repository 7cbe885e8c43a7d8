/*
 * Builds three class-keyed maps for the cart, wish-list, store and product-availability screens:
 * activity injectors, fragment injectors and view-model providers. The constructor turns the
 * network and context providers it receives into repository providers that build a new repository
 * on every get(). The map methods close over those providers and over the view-model factory and
 * fragment dispatcher providers. Nothing is read from any provider while the maps are built, only
 * when an entry is used. Each map method returns a new LinkedHashMap, so two calls never share a
 * map.
 */
package com.selravik.tortalio;

import static com.selravik.tortalio.InjectorMaps.put;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.selravik.tortalio.ksa.view.ispc.IspcFragmentBottomSheet;
import com.selravik.tortalio.ksa.view.pip.NotifyMeBottomSheetFragment;
import com.selravik.tortalio.ksa.view.pip.NotifyMeBottomSheetFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.NotifyMeVM;
import com.selravik.tortalio.ksa.view.pip.NotifyMeVMFactory;
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity;
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivityMembersInjector;
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreVM;
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreVMFactory;
import com.selravik.tortalio.ksa.view.wishlist.view.FavoriteTitleVM;
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragment;
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetVM;
import com.selravik.tortalio.ksa.view.wishlist.view.MultiWishListBottomSheetVMFactory;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistContextFactory;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailFragment;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailVM;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistDetailVMFactory;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeFragment;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeVM;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistHomeVMFactory;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityActivity;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityActivity_MembersInjector;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityRepo_Factory;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityServiceFactory;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityVM;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityVM_Factory;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectFragment;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectFragment_MembersInjector;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM_Factory;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.SelectCityBottomSheet;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.SelectCityBottomSheet_MembersInjector;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.SelectCollectionPointBottomSheet;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.SelectCollectionPointBottomSheet_MembersInjector;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryFragment;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryFragment_MembersInjector;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryVM_Factory;
import com.selravik.tortalio.shopping.productavaibility.homedelivery.HomeDeliveryViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.api.CheckoutService;
import app.api.base.ApiBaseConfig;
import app.checkout.repository.CheckoutRepository;
import app.di3.WishlistRepository;
import app.provider.ProductRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import retrofit2.Retrofit;

/**
 * The cart, wish-list and store part of DaggerAppComponent (written out as Dagger generates it,
 * no processor runs): the injectors of the preferred-store and product-availability screens, the
 * wish-list, purchase-code and back-in-stock sheets, through their checked-in members injectors,
 * and the view models their view-model factory makes. The root component puts these entries into
 * its maps.
 */
final class CartStoresInjectors {

    /**
     * The injector lambdas read this inside their bodies, at injection time, so the factory
     * provider only has to be usable once a screen is injected, not when the maps are made.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Only the ProductAvailabilityActivity entry reads this fragment dispatcher; no other entry in
     * this class uses it.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    /**
     * Used in two places: injected into HomeDeliveryFragment, and passed to the CheckoutService
     * that each checkoutRepository get() builds.
     */
    private final Provider<Gson> gson;
    /**
     * Kept in fields because viewModels() builds further providers from them after the constructor
     * has returned.
     */
    private final Provider<Context> context;
    private final Provider<ApiRequests> apiRequests;
    /**
     * These three repository providers do no caching: every get() constructs a new repository, so
     * two view models never share one.
     */
    private final Provider<WishlistRepository> wishlistRepository;
    private final Provider<ProductRepository> productRepository;
    private final Provider<CheckoutRepository> checkoutRepository;

    /**
     * checkoutApi and retrofit are not kept in fields; the checkoutRepository lambda captures
     * them. No provider is called here, so they only need to be ready before the first get().
     */
    CartStoresInjectors(Provider<ViewModelProvider.Factory> viewModelFactory,
                        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
                        Provider<Gson> gson, final Provider<Context> context,
                        final Provider<ApiRequests> apiRequests,
                        final Provider<api.CheckoutApi> checkoutApi, final Provider<Retrofit> retrofit) {
        this.viewModelFactory = viewModelFactory;
        this.fragmentInjector = fragmentInjector;
        this.gson = gson;
        this.context = context;
        this.apiRequests = apiRequests;
        this.wishlistRepository = () -> new WishlistRepository(apiRequests.get(), context.get());
        this.productRepository = () -> new ProductRepository(apiRequests.get(), context.get());
        // Reads this.gson when get() runs, so the CheckoutService uses Gson from the same provider
        // that HomeDeliveryFragment is injected from.
        this.checkoutRepository = () -> new CheckoutRepository(
                new CheckoutService(checkoutApi.get(), this.gson.get(), retrofit.get()), context.get());
    }

    /**
     * Maps each activity class to an injector-factory provider through InjectorMaps.put. The
     * lambda receives the activity being injected and sets its members from providers read at that
     * moment.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, ChangePreferredStoreActivity.class, (ChangePreferredStoreActivity a) ->
                ChangePreferredStoreActivityMembersInjector.injectViewModelProviderFactory(a, viewModelFactory.get()));
        // Sets two members: the fragment dispatcher that dagger.android uses to inject fragments,
        // and the view-model factory.
        put(map, ProductAvailabilityActivity.class, (ProductAvailabilityActivity a) -> {
            ProductAvailabilityActivity_MembersInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            ProductAvailabilityActivity_MembersInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
        });
        return map;
    }

    /**
     * Same shape as activities(), keyed by fragment class. Every entry sets the view-model
     * factory, and HomeDeliveryFragment also gets Gson.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, WishlistHomeFragment.class, (WishlistHomeFragment f) ->
                WishlistHomeFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, WishlistDetailFragment.class, (WishlistDetailFragment f) ->
                WishlistDetailFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, MultiWishListBottomSheetFragment.class, (MultiWishListBottomSheetFragment f) ->
                MultiWishListBottomSheetFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        // Assigns the field directly, without a members injector, so viewModelProviderFactory must
        // stay non-private and visible from this package for this to compile.
        put(map, IspcFragmentBottomSheet.class, (IspcFragmentBottomSheet f) ->
                f.viewModelProviderFactory = viewModelFactory.get());
        // CatalogInjectors.fragments() also keys NotifyMeBottomSheetFragment and injects the same
        // member the same way, so both entries behave alike whichever one the root component
        // keeps.
        put(map, NotifyMeBottomSheetFragment.class, (NotifyMeBottomSheetFragment f) ->
                NotifyMeBottomSheetFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ClickNCollectFragment.class, (ClickNCollectFragment f) ->
                ClickNCollectFragment_MembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, SelectCityBottomSheet.class, (SelectCityBottomSheet f) ->
                SelectCityBottomSheet_MembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, SelectCollectionPointBottomSheet.class, (SelectCollectionPointBottomSheet f) ->
                SelectCollectionPointBottomSheet_MembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, HomeDeliveryFragment.class, (HomeDeliveryFragment f) -> {
            HomeDeliveryFragment_MembersInjector.injectGson(f, gson.get());
            HomeDeliveryFragment_MembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        return map;
    }

    /**
     * Maps each view-model class to a provider for the view-model factory. Each get() builds a new
     * view model, which receives repository providers, not repository instances.
     */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // The three wish-list view models share the wishlistRepository provider, yet each
        // repository get() still makes a separate instance.
        map.put(WishlistHomeVM.class, () -> WishlistHomeVMFactory.provideInstance(wishlistRepository));
        map.put(WishlistDetailVM.class, () -> WishlistDetailVMFactory.provideInstance(wishlistRepository));
        map.put(MultiWishListBottomSheetVM.class, () -> MultiWishListBottomSheetVMFactory.provideInstance(wishlistRepository));
        // The FavoriteTitleVM key is filled by WishlistContextFactory, which is given the context
        // provider alone.
        map.put(FavoriteTitleVM.class, () -> WishlistContextFactory.provideInstance(context));
        // ApiBaseConfig is keyed as a ViewModel and built with its no-argument constructor, a new
        // one on each get().
        map.put(ApiBaseConfig.class, ApiBaseConfig::new);
        // CatalogInjectors.viewModels() also has a NotifyMeVM entry, and it too is built from a
        // ProductRepository taking the same two arguments.
        map.put(NotifyMeVM.class, () -> NotifyMeVMFactory.provideInstance(productRepository));
        map.put(ChangePreferredStoreVM.class, () -> ChangePreferredStoreVMFactory.provideInstance(productRepository));
        // Takes the Application from the Context the provider yields. The cast throws
        // ClassCastException if getApplicationContext() returns any other type. The two
        // availability view models below share this provider.
        Provider<Application> application = () -> (Application) context.get().getApplicationContext();
        // The method reference acts as the repo provider, so ProductAvailabilityVM_Factory decides
        // when and how often a repo gets made.
        map.put(ProductAvailabilityVM.class, () -> ProductAvailabilityVM_Factory.provideInstance(application,
                ProductAvailabilityRepo_Factory::provideInstance));
        // The service provider is created anew for each view model. It passes on the apiRequests
        // and context providers themselves, not their values.
        map.put(ClickNCollectVM.class, () -> ClickNCollectVM_Factory.provideInstance(
                () -> ProductAvailabilityServiceFactory.provideInstance(apiRequests, context), application));
        // Every get() on checkoutRepository builds a new CheckoutService and CheckoutRepository
        // chain for this view model.
        map.put(HomeDeliveryViewModel.class, () -> HomeDeliveryVM_Factory.provideInstance(checkoutRepository));
        return map;
    }
}
