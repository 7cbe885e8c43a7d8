/*
 * Builds the class-keyed maps that the root component merges to inject the home, scan, quick-add
 * and combinations screens and to create their view models. The constructor turns the caller's
 * context and API providers into four repository providers. The activity and fragment maps wrap
 * each members injection through InjectorMaps.put, so a lookup returns a factory whose injector
 * fills the screen's fields. Every value in these maps calls get() on its providers only when it
 * runs, not when the maps are built. The view-model map hands providers rather than instances to
 * each view-model factory.
 */
package com.selravik.tortalio;

import static com.selravik.tortalio.InjectorMaps.put;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.tortalio.ksa.KSACaptureActivity;
import com.selravik.tortalio.ksa.KSACaptureActivityMembersInjector;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.ClearHistoryFragment;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.ClearHistoryFragmentMembersInjector;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.ClearHistoryViewModelFactory;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeCompaignFragment;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeCompaignFragmentMembersInjector;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeCompaignViewModelFactory;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenSupportVM;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.RecentlyViewedVM;
import com.selravik.tortalio.ksa.view.combinations.view.CombinationsTelemetryVM;
import com.selravik.tortalio.ksa.view.combinations.view.CombinationsViewModelFactory;
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsActivity;
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsActivityInjector;
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsVM;
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsVMFactory;
import com.selravik.tortalio.ksa.view.combinations.view.NotBuyableBottomSheetFragment;
import com.selravik.tortalio.ksa.view.combinations.view.NotBuyableBottomSheetFragmentInjector;
import com.selravik.tortalio.ksa.view.quickadd.view.CommonQuickAddCaptureVM;
import com.selravik.tortalio.ksa.view.quickadd.view.CommonQuickAddCaptureVMFactory;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivity;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddActivityInjector;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddProductBottomSheet;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddProductBottomSheetInjector;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVM;
import com.selravik.tortalio.ksa.view.quickadd.view.QuickAddVMFactory;
import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchFragment;
import com.selravik.tortalio.ksa.view.veldeNix.view.CodeSearchFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.veldeNix.view.NumberSearchFragment;
import com.selravik.tortalio.ksa.view.veldeNix.view.NumberSearchFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.veldeNix.view.ProductSearchFragment;
import com.selravik.tortalio.ksa.view.veldeNix.view.ProductSearchFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVM;
import com.selravik.tortalio.ksa.view.veldeNix.view.VeldeNixVMFactory;
import com.selravik.tortalio.scan.CaptureActivity;
import com.selravik.tortalio.scan.CaptureActivityMembersInjector;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.di2.AnalyticsTracker;
import app.provider.ProductRepository;
import app.tortalio.TelemetryApi;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import di.api.HomeScreenRepository;
import di.reason.VeldeNixRepository;

/**
 * The home and scan part of DaggerAppComponent (written out as Dagger generates it, no processor
 * runs): the injectors of the campaign and recently-viewed screens of the home tab (its home screen
 * stands in ShellInjectors), of the scan screens (capture, code / number / product search), of quick
 * add and of local combinations, through their checked-in members injectors, and their view models
 * through the checked-in view-model factories. The root component puts these entries into its maps.
 */
final class HomeScanInjectors {

    /**
     * Each injector lambda below calls get() on this field when it runs, so an injection asks the
     * caller's provider for a factory at injection time, not when the map is built.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private final Provider<HomeScreenRepository> homeScreenRepository;
    private final Provider<ProductRepository> productRepository;
    private final Provider<TelemetryApi> telemetryApi;
    private final Provider<AnalyticsTracker> analyticsTracker;
    private final Provider<VeldeNixRepository> veldeNixRepository;

    HomeScanInjectors(Provider<ViewModelProvider.Factory> viewModelFactory,
                      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, final Provider<Context> context,
                      final Provider<ApiRequests> apiRequests, Provider<HomeScreenRepository> homeScreenRepository) {
        this.viewModelFactory = viewModelFactory;
        this.fragmentInjector = fragmentInjector;
        // Stored unchanged, so how far this repository is shared depends on the caller's provider,
        // unlike the four below that are built here.
        this.homeScreenRepository = homeScreenRepository;
        // These four providers are unscoped: each get() builds a new repository from fresh get()
        // calls on apiRequests and context. Every injection or view-model factory that asks one of
        // them therefore gets its own instance.
        this.productRepository = () -> new ProductRepository(apiRequests.get(), context.get());
        this.telemetryApi = () -> new TelemetryApi(apiRequests.get(), context.get());
        this.analyticsTracker = () -> new AnalyticsTracker(apiRequests.get(), context.get());
        this.veldeNixRepository = () -> new VeldeNixRepository(apiRequests.get(), context.get());
    }

    /**
     * Each key is a concrete activity class, and dagger.android looks an injector up by the
     * instance's runtime class. A subclass therefore needs its own entry, which is why
     * KSACaptureActivity is listed next to CaptureActivity.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // Kept in a local so the KSA entry can run the same four injections. The slot named for
        // the local-combinations repository receives a TelemetryApi.
        AndroidInjector<CaptureActivity> capture = a -> {
            CaptureActivityMembersInjector.injectProductDetailRepository(a, productRepository.get());
            CaptureActivityMembersInjector.injectLocalCombinationsRepository(a, telemetryApi.get());
            CaptureActivityMembersInjector.injectViewModelProvider(a, viewModelFactory.get());
            CaptureActivityMembersInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
        };
        put(map, CaptureActivity.class, capture);
        // capture.inject(a) only compiles because KSACaptureActivity is a CaptureActivity. It
        // fills all four base slots first, then KSA's own members injector sets its dispatching
        // injector from a second fragmentInjector.get().
        put(map, KSACaptureActivity.class, (KSACaptureActivity a) -> {
            capture.inject(a);
            KSACaptureActivityMembersInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
        });
        // These two activities get no repository here; repositories are wired only into the view
        // models built in viewModels().
        put(map, QuickAddActivity.class, (QuickAddActivity a) -> {
            QuickAddActivityInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            QuickAddActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
        });
        put(map, LocalCombinationsActivity.class, (LocalCombinationsActivity a) -> {
            LocalCombinationsActivityInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            LocalCombinationsActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
        });
        return map;
    }

    /**
     * Every fragment entry fills only view-model factory slots, so these fragments reach their
     * data through the view models below.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, HomeCompaignFragment.class, (HomeCompaignFragment f) ->
                HomeCompaignFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ClearHistoryFragment.class, (ClearHistoryFragment f) ->
                ClearHistoryFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, NotBuyableBottomSheetFragment.class, (NotBuyableBottomSheetFragment f) ->
                NotBuyableBottomSheetFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, QuickAddProductBottomSheet.class, (QuickAddProductBottomSheet f) ->
                QuickAddProductBottomSheetInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, CodeSearchFragment.class, (CodeSearchFragment f) ->
                CodeSearchFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, NumberSearchFragment.class, (NumberSearchFragment f) ->
                NumberSearchFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ProductSearchFragment.class, (ProductSearchFragment f) -> {
            // The two slots are filled by two separate get() calls on the same provider. Whether
            // they receive one object or two depends on that provider.
            ProductSearchFragmentMembersInjector.injectViewModelProvider(f, viewModelFactory.get());
            ProductSearchFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        return map;
    }

    /**
     * Each value calls its factory's provideInstance again on every get() and passes providers,
     * not built objects. A repository is therefore constructed only when the factory itself asks
     * for it. For example, asking for QuickAddVM hands over three unscoped providers, and each
     * get() the factory makes on them yields a new repository.
     */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // Keys and factories do not share names: HomeScreenSupportVM comes from
        // HomeCompaignViewModelFactory and RecentlyViewedVM from ClearHistoryViewModelFactory.
        // Both receive the same homeScreenRepository provider.
        map.put(HomeScreenSupportVM.class, () -> HomeCompaignViewModelFactory.provideInstance(homeScreenRepository));
        map.put(RecentlyViewedVM.class, () -> ClearHistoryViewModelFactory.provideInstance(homeScreenRepository));
        map.put(LocalCombinationsVM.class, () -> LocalCombinationsVMFactory.provideInstance(telemetryApi));
        map.put(CombinationsTelemetryVM.class, () -> CombinationsViewModelFactory.provideInstance(telemetryApi));
        // QuickAddVM and CommonQuickAddCaptureVM get the same three providers in the same order:
        // analytics, telemetry, then product repository.
        map.put(QuickAddVM.class, () -> QuickAddVMFactory.provideInstance(analyticsTracker, telemetryApi,
                productRepository));
        map.put(CommonQuickAddCaptureVM.class, () -> CommonQuickAddCaptureVMFactory.provideInstance(analyticsTracker,
                telemetryApi, productRepository));
        map.put(VeldeNixVM.class, () -> VeldeNixVMFactory.provideInstance(veldeNixRepository));
        return map;
    }
}
