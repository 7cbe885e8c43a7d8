/*
 * Builds class-keyed provider maps for the catalog screens: activity injectors, fragment injectors
 * and view-model providers. The constructor wraps the context and API providers into one provider
 * per data source or repository. The view-model entries pass those providers to the checked-in
 * factories, and the injector entries set the view-model factory on each screen when it is
 * injected. Apart from the ProductListingRepositoryFactory.create call, no provider is read while
 * the maps are built; values are pulled only inside lambdas. Each map method returns a new
 * LinkedHashMap in insertion order.
 */
package com.selravik.tortalio;

import static com.selravik.tortalio.InjectorMaps.put;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.tortalio.ksa.view.explore.CatalogElementListFragment;
import com.selravik.tortalio.ksa.view.explore.CatalogElementListFragmentInjector;
import com.selravik.tortalio.ksa.view.explore.CatalogSliderViewModel;
import com.selravik.tortalio.ksa.view.explore.ExploreCatalogElementVMFactory;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsFragment;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsFragmentInjector;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsVM;
import com.selravik.tortalio.ksa.view.explore.ExploreProductsVMFactory;
import com.selravik.tortalio.ksa.view.pip.AssemblyDocAttachmentFragment;
import com.selravik.tortalio.ksa.view.pip.AssemblyDocAttachmentFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.ChangeCityBottomSheetFragment;
import com.selravik.tortalio.ksa.view.pip.ChangeCityBottomSheetFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.DeliveryAndPickupBottomSheetFragment;
import com.selravik.tortalio.ksa.view.pip.DeliveryAndPickupBottomSheetFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.FullViewProductImageActivity;
import com.selravik.tortalio.ksa.view.pip.FullViewProductImageActivityInjector;
import com.selravik.tortalio.ksa.view.pip.MaterialCareFragment;
import com.selravik.tortalio.ksa.view.pip.MaterialCareFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.MaterialCareVM;
import com.selravik.tortalio.ksa.view.pip.MaterialCareVMFactory;
import com.selravik.tortalio.ksa.view.pip.MoreDetailFragment;
import com.selravik.tortalio.ksa.view.pip.MoreDetailFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.NotifyMeBottomSheetFragment;
import com.selravik.tortalio.ksa.view.pip.NotifyMeBottomSheetFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.NotifyMeVM;
import com.selravik.tortalio.ksa.view.pip.NotifyMeVMFactory;
import com.selravik.tortalio.ksa.view.pip.OtherOptionsProductActivity;
import com.selravik.tortalio.ksa.view.pip.OtherOptionsProductActivityInjector;
import com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVM;
import com.selravik.tortalio.ksa.view.pip.OtherOptionsProductVMFactory;
import com.selravik.tortalio.ksa.view.pip.PipInfoAvailability;
import com.selravik.tortalio.ksa.view.pip.PipInfoAvailabilityFactory;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeFragment;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVMFactory;
import com.selravik.tortalio.ksa.view.pip.ProductInfoFragment;
import com.selravik.tortalio.ksa.view.pip.ProductInfoFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.ProductInfoSectionVM;
import com.selravik.tortalio.ksa.view.pip.ProductInfoSectionVMFactory;
import com.selravik.tortalio.ksa.view.pip.ProductSizeAndDetailFragment;
import com.selravik.tortalio.ksa.view.pip.ProductSizeAndDetailFragmentInjector;
import com.selravik.tortalio.ksa.view.pip.ProductToolbarVM;
import com.selravik.tortalio.ksa.view.pip.ProductToolbarVMFactory;
import com.selravik.tortalio.ksa.view.pip.RetailItemCommunicationVM;
import com.selravik.tortalio.ksa.view.pip.RetailItemCommunicationVMFactory;
import com.selravik.tortalio.ksa.view.pip.ReviewRatingActivity;
import com.selravik.tortalio.ksa.view.pip.ReviewRatingActivityInjector;
import com.selravik.tortalio.ksa.view.pip.ReviewRatingVM;
import com.selravik.tortalio.ksa.view.pip.ReviewRatingVMFactory;
import com.selravik.tortalio.ksa.view.pip.TechnicalInfoVM;
import com.selravik.tortalio.ksa.view.pip.TechnicalInfoVMFactory;
import com.selravik.tortalio.ksa.view.plp.FilterProductsFragment;
import com.selravik.tortalio.ksa.view.plp.FilterProductsFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.plp.FilterProductsVM;
import com.selravik.tortalio.ksa.view.plp.FilterProductsVMFactory;
import com.selravik.tortalio.ksa.view.plp.ProductListFragment;
import com.selravik.tortalio.ksa.view.plp.ProductListFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.plp.ProductListVMFactory;
import com.selravik.tortalio.ksa.view.plp.ProductListingViewModel;
import com.selravik.tortalio.ksa.view.plp.repository.ProductListingRepository;
import com.selravik.tortalio.ksa.view.plp.repository.ProductListingRepositoryFactory;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogFragment;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogFragmentInjector;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogVM;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogVMFactory;
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultFragment;
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultFragmentInjector;
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultVM;
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultVMFactory;
import com.selravik.tortalio.ksa.view.search.view.SearchFragment;
import com.selravik.tortalio.ksa.view.search.view.SearchFragmentInjector;
import com.selravik.tortalio.ksa.view.search.view.SearchVM;
import com.selravik.tortalio.ksa.view.search.view.SearchVMFactory;
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentFragment;
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentVM;
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentViewModelFactory;
import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailActivity;
import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailActivityMembersInjector;
import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailVM;
import com.selravik.tortalio.ksa.view.ugc.view.UGCDetailVMFactory;
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityRepo;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.browse.catalog.CatalogDataSource;
import app.di.factories.SearchRepository;
import app.provider.ProductRepository;
import app.tortalio.TelemetryApi;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import di.session.ProductDetailsRepository;

/**
 * The catalog part of DaggerAppComponent (written out as Dagger generates it, no processor runs):
 * the injectors of the explore, product-list, filter, product-page, recommendation-dialog, review,
 * customer-photo and search screens, through their checked-in members injectors, and the view
 * models that their view-model factory makes, through the checked-in view-model factories (the
 * recommendation carousel and its view model stand in the root component itself). The root component puts
 * these entries into its maps.
 */
final class CatalogInjectors {

    /**
     * The injector lambdas read this at injection time, so the factory provider only needs to be
     * usable when a screen is injected, not when these maps are built.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Read only by the UGCDetailActivity entry; every other injector here sets just the view-model
     * factory.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    /**
     * Shared by the explore and catalog-slider view models. Each get() still builds a new
     * CatalogDataSource from fresh apiRequests and context values.
     */
    private final Provider<CatalogDataSource> catalogDataSource;
    /**
     * Comes from ProductListingRepositoryFactory, not a lambda, so whether it caches is up to that
     * factory. The product-listing and filter view models use it.
     */
    private final Provider<ProductListingRepository> productListingRepository;
    /**
     * Every get() builds a new ProductRepository. Five view models here take this provider:
     * product detail home, other options, notify-me, review rating and recommendation dialog.
     */
    private final Provider<ProductRepository> productRepository;
    /**
     * Used only by the UGCComponentVM and UGCDetailVM entries, which get this provider, not one
     * shared repository.
     */
    private final Provider<ProductDetailsRepository> productDetailsRepository;
    /**
     * Passed only to ProductDetailHomeVM, together with the product and availability providers.
     */
    private final Provider<TelemetryApi> telemetryApi;
    /**
     * Passed only to ProductDetailHomeVM; see the constructor for how each instance is made.
     */
    private final Provider<ProductAvailabilityRepo> productAvailabilityRepo;
    /**
     * Shared by the search and no-search-result view models, with a new repository on each get().
     */
    private final Provider<SearchRepository> searchRepository;

    /**
     * context and apiRequests are not stored. They survive only inside the repository lambdas and
     * the listing factory, so this class cannot read them directly after construction.
     */
    CatalogInjectors(Provider<ViewModelProvider.Factory> viewModelFactory,
                     Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
                     final Provider<Context> context, final Provider<ApiRequests> apiRequests) {
        this.viewModelFactory = viewModelFactory;
        this.fragmentInjector = fragmentInjector;
        // Each of these lambdas reads apiRequests and context at get() time, so every data source
        // or repository it returns is a new object built from the current provider values.
        this.catalogDataSource = () -> new CatalogDataSource(apiRequests.get(), context.get());
        // The only call made during construction; it is given the providers themselves, so any
        // reading of them is up to ProductListingRepositoryFactory.
        this.productListingRepository = ProductListingRepositoryFactory.create(apiRequests, context);
        this.productRepository = () -> new ProductRepository(apiRequests.get(), context.get());
        this.productDetailsRepository = () -> new ProductDetailsRepository(apiRequests.get(), context.get());
        this.telemetryApi = () -> new TelemetryApi(apiRequests.get(), context.get());
        // Constructor reference to a no-argument constructor: every get() makes a new
        // ProductAvailabilityRepo with no dependencies from this class.
        this.productAvailabilityRepo = ProductAvailabilityRepo::new;
        this.searchRepository = () -> new SearchRepository(apiRequests.get(), context.get());
    }

    /**
     * Maps four activity classes to injector-factory providers through InjectorMaps.put. Each
     * lambda receives the activity being injected and sets its members from providers read at that
     * moment.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, ReviewRatingActivity.class, (ReviewRatingActivity a) ->
                ReviewRatingActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get()));
        put(map, OtherOptionsProductActivity.class, (OtherOptionsProductActivity a) ->
                OtherOptionsProductActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get()));
        put(map, FullViewProductImageActivity.class, (FullViewProductImageActivity a) ->
                FullViewProductImageActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get()));
        // The one activity here that also receives the fragment dispatcher dagger.android uses to
        // inject fragments, set before the view-model factory.
        put(map, UGCDetailActivity.class, (UGCDetailActivity a) -> {
            UGCDetailActivityMembersInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            UGCDetailActivityMembersInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
        });
        return map;
    }

    /**
     * Same shape as activities(), with seventeen fragment keys. Each entry sets only the
     * view-model factory, read from its provider when that fragment is injected.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, ExploreProductsFragment.class, (ExploreProductsFragment f) ->
                ExploreProductsFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, CatalogElementListFragment.class, (CatalogElementListFragment f) ->
                CatalogElementListFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        // The product-list and filter fragments use *MembersInjector classes, while the
        // product-page fragments use *Injector classes. Both are called the same way, with a
        // static inject method taking the fragment and the factory.
        put(map, ProductListFragment.class, (ProductListFragment f) ->
                ProductListFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, FilterProductsFragment.class, (FilterProductsFragment f) ->
                FilterProductsFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ProductDetailHomeFragment.class, (ProductDetailHomeFragment f) ->
                ProductDetailHomeFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ProductInfoFragment.class, (ProductInfoFragment f) ->
                ProductInfoFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, MoreDetailFragment.class, (MoreDetailFragment f) ->
                MoreDetailFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, MaterialCareFragment.class, (MaterialCareFragment f) ->
                MaterialCareFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ProductSizeAndDetailFragment.class, (ProductSizeAndDetailFragment f) ->
                ProductSizeAndDetailFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, AssemblyDocAttachmentFragment.class, (AssemblyDocAttachmentFragment f) ->
                AssemblyDocAttachmentFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        // CartStoresInjectors.fragments() also keys NotifyMeBottomSheetFragment with the same
        // injection, so either entry gives the same result wherever the root component merges
        // them.
        put(map, NotifyMeBottomSheetFragment.class, (NotifyMeBottomSheetFragment f) ->
                NotifyMeBottomSheetFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ChangeCityBottomSheetFragment.class, (ChangeCityBottomSheetFragment f) ->
                ChangeCityBottomSheetFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, DeliveryAndPickupBottomSheetFragment.class, (DeliveryAndPickupBottomSheetFragment f) ->
                DeliveryAndPickupBottomSheetFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        // Only the dialog fragment is injected here; the view model it asks the factory for is
        // registered in viewModels() below.
        put(map, RecommendationDialogFragment.class, (RecommendationDialogFragment f) ->
                RecommendationDialogFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, UGCComponentFragment.class, (UGCComponentFragment f) ->
                UGCComponentFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, SearchFragment.class, (SearchFragment f) ->
                SearchFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, NoSearchResultFragment.class, (NoSearchResultFragment f) ->
                NoSearchResultFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        return map;
    }

    /**
     * Maps view-model classes to providers for the view-model factory. A view model a screen
     * requests must be keyed here by that exact class, and each get() builds a new instance.
     */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(ExploreProductsVM.class, () -> ExploreProductsVMFactory.provideInstance(catalogDataSource));
        // CatalogSliderViewModel is filled by ExploreCatalogElementVMFactory and shares the
        // data-source provider with ExploreProductsVM.
        map.put(CatalogSliderViewModel.class, () -> ExploreCatalogElementVMFactory.provideInstance(catalogDataSource));
        // Listing and filter view models receive the same provider object, but it is up to
        // ProductListingRepositoryFactory whether they end up with the same repository.
        map.put(ProductListingViewModel.class, () -> ProductListVMFactory.provideInstance(productListingRepository));
        map.put(FilterProductsVM.class, () -> FilterProductsVMFactory.provideInstance(productListingRepository));
        // Takes three providers, not instances, so the factory decides when to read the product
        // repository, telemetry API and availability repo.
        map.put(ProductDetailHomeVM.class, () -> ProductDetailHomeVMFactory.provideInstance(productRepository,
                telemetryApi, productAvailabilityRepo));
        map.put(OtherOptionsProductVM.class, () -> OtherOptionsProductVMFactory.provideInstance(productRepository));
        // CartStoresInjectors.viewModels() also registers NotifyMeVM, built from a
        // ProductRepository taking the same two arguments.
        map.put(NotifyMeVM.class, () -> NotifyMeVMFactory.provideInstance(productRepository));
        map.put(ReviewRatingVM.class, () -> ReviewRatingVMFactory.provideInstance(productRepository));
        // From here down to TechnicalInfoVM, six view models take no dependencies. A method
        // reference fits Provider<ViewModel> because each provideInstance has no parameters.
        map.put(MaterialCareVM.class, MaterialCareVMFactory::provideInstance);
        map.put(PipInfoAvailability.class, PipInfoAvailabilityFactory::provideInstance);
        map.put(ProductInfoSectionVM.class, ProductInfoSectionVMFactory::provideInstance);
        map.put(ProductToolbarVM.class, ProductToolbarVMFactory::provideInstance);
        map.put(RetailItemCommunicationVM.class, RetailItemCommunicationVMFactory::provideInstance);
        map.put(TechnicalInfoVM.class, TechnicalInfoVMFactory::provideInstance);
        // The recommendation dialog view model takes the same product repository provider as the
        // product-page view models above.
        map.put(RecommendationDialogVM.class, () -> RecommendationDialogVMFactory.provideInstance(productRepository));
        // The two UGC view models below both take productDetailsRepository, with a separate
        // repository on each get().
        map.put(UGCComponentVM.class, () -> UGCComponentViewModelFactory.provideInstance(productDetailsRepository));
        map.put(UGCDetailVM.class, () -> UGCDetailVMFactory.provideInstance(productDetailsRepository));
        // The search and no-search-result view models take the same search repository provider and
        // still get separate repository instances.
        map.put(SearchVM.class, () -> SearchVMFactory.provideInstance(searchRepository));
        map.put(NoSearchResultVM.class, () -> NoSearchResultVMFactory.provideInstance(searchRepository));
        return map;
    }
}
