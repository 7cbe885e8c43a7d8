/*
 * Turns one Application into the app-wide injection graph. The constructor stores two modules, and
 * initialize() wires providers in a chain: context, preferences and Gson, then the interceptors,
 * the OkHttp client, Retrofit, the API services and the repositories. Almost every provider is
 * unscoped, so each get() builds a new object; only the view-model factory is wrapped in
 * DoubleCheck and reused. The activity and fragment injector maps are rebuilt on each call, from
 * this class's own entries plus those of the feature groups that initialize() creates last.
 * inject() gives the application the dispatching activity injector, and that is how the activities
 * in its map, and the fragments they host, reach these providers.
 */
package com.selravik.tortalio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.KSAWelcomeActivityMembersInjector;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenFragment;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenFragmentMembersInjector;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVMFactory;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragmentInjector;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationVM;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationVMFactory;
import com.tortalio.api.base.BaseViewModelFactory;

import api.CheckoutApi;
import api.HomeApi;
import api.ShoppingApi;
import app.api.ApiRequests;
import app.api.CheckoutService;
import app.api.CacheControlInterceptor;
import app.api.HeaderInterceptor;
import app.di.CacheInterceptorFactory;
import app.di.CheckoutApiEndPointFactory;
import app.di.CheckoutApiHeadersFactory;
import app.di.GsonFactory;
import app.di.HeaderInterceptorFactory;
import app.di.NetworkModule;
import app.di.OkHttpClientFactory;
import app.di.PreferenceNameFactory;
import app.di.PreferencesHelperFactory;
import app.di.RestAdapterFactory;
import app.di.TortalioApiServiceFactory;
import app.di8.ContextModule;
import app.prefs.PreferenceStore;
import app.prefs.SharedPrefsStore;
import app.checkout.repository.PaymentRepository;
import app.di3.WishlistRepository;
import app.recommendations.RecommendationRepository;
import di.session.ProductDetailsRepository;
import di.api.HomeScreenRepository;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The implementation of AppComponent, written out as Dagger's processor generates it (no
 * processor runs in this build): unscoped providers over the checked-in module factories, and one
 * builder/implementation pair for each activity subcomponent. Subcomponents take their bindings
 * from this component.
 *
 * A part that brings in an activity subcomponent adds its builder provider in initialize(), its
 * entry in activityInjectorFactories() and its builder and implementation classes below; a
 * fragment subcomponent goes into fragmentInjectorFactories() the same way.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Module instances made by the Builder; the providers below call into them on each get().
     */
    private final NetworkModule networkModule;

    private final ContextModule contextModule;

    private final Application application;

    /**
     * Both hold providers of fresh builders; the activity map stores these providers, not
     * builders.
     */
    private Provider<SplashSubcomponent.SplashSubcomponentBuilder> splashSubcomponentBuilderProvider;

    private Provider<KSAWelcomeSubcomponent.KSAWelcomeSubcomponentBuilder> kSAWelcomeSubcomponentBuilderProvider;

    private Provider<Application> applicationProvider;

    private Provider<Context> provideContextProvider;

    private Provider<String> providePreferenceNameProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<SharedPrefsStore> sharedPrefsStoreProvider;

    private Provider<PreferenceStore> providePreferencesHelperProvider;

    private Provider<CacheControlInterceptor> provideCacheInterceptorProvider;

    private Provider<HashMap<String, String>> provideCheckoutApiHeadersProvider;

    private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<String> provideCheckoutApiEndPointProvider;

    private Provider<Retrofit> provideRestAdapterProvider;

    private Provider<ShoppingApi> provideTortalioAPIServiceProvider;

    private Provider<ApiRequests> apiRequestsProvider;

    private Provider<HomeScreenRepository> homeScreenRepositoryProvider;

    private Provider<CheckoutApi> provideCheckoutApiServiceProvider;

    private Provider<CheckoutService> checkoutServiceProvider;

    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<ProductDetailsRepository> productDetailsRepositoryProvider;

    private Provider<RecommendationRepository> recommendationRepositoryProvider;

    private Provider<WishlistRepository> wishlistRepositoryProvider;

    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Feature groups that add their own activity, fragment and view-model entries to the maps
     * below; all of them are set at the end of initialize().
     */
    private AccountInjectors accountInjectors;

    private ShellInjectors shellInjectors;

    private CatalogInjectors catalogInjectors;

    private HomeScanInjectors homeScanInjectors;

    private OrdersInjectors ordersInjectors;

    /**
     * Adds only activity entries; checkout screens use the view-model factory made inside
     * CheckoutComponents, not viewModelFactoryProvider.
     */
    private CheckoutComponents checkoutComponents;

    private CartStoresInjectors cartStoresInjectors;

    private DaggerAppComponent(NetworkModule networkModule, ContextModule contextModule,
                               Application application) {
        this.networkModule = networkModule;
        this.contextModule = contextModule;
        this.application = application;
        // Runs last, so the module and application fields it reads are already set.
        initialize();
    }

    /**
     * The application must be set on the returned builder before build().
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        // Rebuilt on each call. A later put for a class already present replaces the earlier
        // entry, so each activity class must be contributed once. The 2 is only a starting size,
        // and the raw casts let builder providers stand as the map's value type, since Java
        // generics are invariant.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
                .put(SplashActivity.class, (Provider) splashSubcomponentBuilderProvider)
                .put(KSAWelcomeActivity.class, (Provider) kSAWelcomeSubcomponentBuilderProvider)
                .putAll(accountInjectors.activities())
                .putAll(shellInjectors.activities())
                .putAll(catalogInjectors.activities())
                .putAll(cartStoresInjectors.activities())
                .putAll(homeScanInjectors.activities())
                .putAll(checkoutComponents.activityInjectorFactories())
                .build();
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
        // Activities given getDispatchingAndroidInjectorOfFragment resolve their fragments through
        // this map, and each call builds it anew.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2)
                .put(RecommendationFragment.class, InjectorMaps.factory((RecommendationFragment instance) ->
                        RecommendationFragmentInjector.injectViewModelProviderFactory(instance, viewModelFactoryProvider.get())))
                .put(HomeScreenFragment.class, InjectorMaps.factory((HomeScreenFragment instance) -> {
                    // HomeScreenFragment gets the shared view-model factory and a new
                    // HomeScreenRepository on each injection.
                    HomeScreenFragmentMembersInjector.injectViewModelProviderFactory(instance, viewModelFactoryProvider.get());
                    HomeScreenFragmentMembersInjector.injectHomeScreenRepo(instance, homeScreenRepositoryProvider.get());
                }))
                .putAll(accountInjectors.fragments())
                .putAll(shellInjectors.fragments())
                .putAll(catalogInjectors.fragments())
                .putAll(cartStoresInjectors.fragments())
                .putAll(homeScanInjectors.fragments())
                .putAll(ordersInjectors.fragments())
                .build();
    }

    /** The view models that screens get from the one ViewModelProvider.Factory, by class. */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
        // Called once, when viewModelFactoryProvider first builds its factory, so the view-model
        // map is fixed from then on; the raw casts let typed factories stand as
        // Provider<ViewModel>.
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                .put(RecommendationVM.class, (Provider) RecommendationVMFactory.create(recommendationRepositoryProvider,
                        wishlistRepositoryProvider))
                .put(HomeScreenVM.class, (Provider) HomeScreenVMFactory.create(homeScreenRepositoryProvider,
                        paymentRepositoryProvider, productDetailsRepositoryProvider))
                .putAll(accountInjectors.viewModels())
                .putAll(shellInjectors.viewModels())
                .putAll(catalogInjectors.viewModels())
                .putAll(cartStoresInjectors.viewModels())
                .putAll(homeScanInjectors.viewModels())
                .putAll(ordersInjectors.viewModels())
                .build();
    }

    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        // Used only for the application injection; the empty string-keyed map means activities are
        // matched by class alone.
        return DispatchingAndroidInjector_Factory.<Activity>newInstance(activityInjectorFactories(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        // Each call, including each one made through the method references handed to the feature
        // groups, gives a new injector over a new map.
        return DispatchingAndroidInjector_Factory.<Fragment>newInstance(fragmentInjectorFactories(),
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Order matters where a factory's create() takes providers: Dagger factories keep the provider
     * objects they are given, so e.g. the OkHttp client provider needs the cache and header
     * interceptor fields assigned first. The anonymous providers read fields only inside get(), so
     * for those order does not matter.
     */
    private void initialize() {
        // Each get() returns a new builder, so every SplashActivity injection runs on its own
        // builder.
        this.splashSubcomponentBuilderProvider = new Provider<SplashSubcomponent.SplashSubcomponentBuilder>() {
            @Override
            public SplashSubcomponent.SplashSubcomponentBuilder get() {
                return new SplashSubcomponentBuilder();
            }
        };
        this.kSAWelcomeSubcomponentBuilderProvider = new Provider<KSAWelcomeSubcomponent.KSAWelcomeSubcomponentBuilder>() {
            @Override
            public KSAWelcomeSubcomponent.KSAWelcomeSubcomponentBuilder get() {
                return new KSAWelcomeSubcomponentBuilder();
            }
        };
        // Always returns the one Application given to the Builder.
        this.applicationProvider = InstanceFactory.create(application);
        this.provideContextProvider = new Provider<Context>() {
            @Override
            public Context get() {
                // A null from the module fails here with a NullPointerException carrying this
                // message instead of travelling on.
                return Preconditions.checkNotNull(
                        contextModule.provideContext$BaseAppModule_release(applicationProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
            }
        };
        this.providePreferenceNameProvider = PreferenceNameFactory.create(networkModule);
        this.provideGsonProvider = GsonFactory.create();
        // Each get() makes a new SharedPrefsStore from the context, the preference name and Gson.
        this.sharedPrefsStoreProvider = new Provider<SharedPrefsStore>() {
            @Override
            public SharedPrefsStore get() {
                return new SharedPrefsStore(provideContextProvider.get(),
                        providePreferenceNameProvider.get(), provideGsonProvider.get());
            }
        };
        // The header interceptor and the OkHttp client below read preferences through this
        // provider.
        this.providePreferencesHelperProvider = PreferencesHelperFactory.create(networkModule,
                sharedPrefsStoreProvider);
        this.provideCacheInterceptorProvider = CacheInterceptorFactory.create(networkModule,
                provideContextProvider);
        this.provideCheckoutApiHeadersProvider = CheckoutApiHeadersFactory.create(networkModule);
        this.provideHeaderInterceptorProvider = HeaderInterceptorFactory.create(networkModule,
                provideCheckoutApiHeadersProvider, providePreferencesHelperProvider);
        // The client depends on both interceptors, the context and preferences; Retrofit then
        // takes this client and the checkout endpoint.
        this.provideOkHttpClientProvider = OkHttpClientFactory.create(networkModule,
                provideCacheInterceptorProvider, provideHeaderInterceptorProvider,
                provideContextProvider, providePreferencesHelperProvider);
        this.provideCheckoutApiEndPointProvider = CheckoutApiEndPointFactory.create(networkModule);
        this.provideRestAdapterProvider = RestAdapterFactory.create(networkModule,
                provideOkHttpClientProvider, provideCheckoutApiEndPointProvider);
        this.provideTortalioAPIServiceProvider = TortalioApiServiceFactory.create(networkModule,
                provideRestAdapterProvider);
        // ApiRequests wraps the shopping API service; the home, product-details and wishlist
        // repositories and several feature groups each get their own instance from here.
        this.apiRequestsProvider = new Provider<ApiRequests>() {
            @Override
            public ApiRequests get() {
                return new ApiRequests(provideTortalioAPIServiceProvider.get());
            }
        };
        // As di.api.ApiServiceFactory builds it (that factory's provider type is still an alias).
        this.homeScreenRepositoryProvider = new Provider<HomeScreenRepository>() {
            @Override
            public HomeScreenRepository get() {
                return new HomeScreenRepository(apiRequestsProvider.get(), provideContextProvider.get());
            }
        };
        // Asks the rest-adapter provider again on each get().
        this.provideCheckoutApiServiceProvider = new Provider<CheckoutApi>() {
            @Override
            public CheckoutApi get() {
                return networkModule.provideCheckoutApiService(provideRestAdapterProvider.get());
            }
        };
        this.checkoutServiceProvider = new Provider<CheckoutService>() {
            @Override
            public CheckoutService get() {
                // One get() here calls provideRestAdapterProvider.get() twice: once through the
                // checkout API provider and once directly.
                return new CheckoutService(provideCheckoutApiServiceProvider.get(), provideGsonProvider.get(),
                        provideRestAdapterProvider.get());
            }
        };
        this.paymentRepositoryProvider = new Provider<PaymentRepository>() {
            @Override
            public PaymentRepository get() {
                // Each payment repository gets its own CheckoutService; checkout screens and the
                // home view model receive this same provider.
                return new PaymentRepository(checkoutServiceProvider.get(), provideContextProvider.get());
            }
        };
        this.productDetailsRepositoryProvider = new Provider<ProductDetailsRepository>() {
            @Override
            public ProductDetailsRepository get() {
                return new ProductDetailsRepository(apiRequestsProvider.get(), provideContextProvider.get());
            }
        };
        this.recommendationRepositoryProvider = new Provider<RecommendationRepository>() {
            @Override
            public RecommendationRepository get() {
                // Builds the recommendation API from the rest adapter on each get(), then wraps it
                // twice: in the app.api repository with Gson and the adapter, and in the
                // app.recommendations repository with the context.
                HomeApi homeApi = networkModule.provideRecommendationAPIService(provideRestAdapterProvider.get());
                return new RecommendationRepository(new app.api.RecommendationRepository(homeApi,
                        provideGsonProvider.get(), provideRestAdapterProvider.get()), provideContextProvider.get());
            }
        };
        this.wishlistRepositoryProvider = new Provider<WishlistRepository>() {
            @Override
            public WishlistRepository get() {
                return new WishlistRepository(apiRequestsProvider.get(), provideContextProvider.get());
            }
        };
        // DoubleCheck makes the first get() build the factory and every later call return that
        // object. viewModelProviders() reads the feature groups assigned below, so get() must not
        // be called before initialize() ends.
        this.viewModelFactoryProvider = DoubleCheck.provider(new Provider<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory get() {
                return new BaseViewModelFactory(viewModelProviders());
            }
        });
        // The groups take providers, not values, so nothing is built here; the fragment injector
        // goes in as a method reference and is rebuilt on each use.
        this.accountInjectors = new AccountInjectors(viewModelFactoryProvider,
                this::getDispatchingAndroidInjectorOfFragment, provideGsonProvider, provideContextProvider,
                apiRequestsProvider, providePreferencesHelperProvider, provideCheckoutApiServiceProvider,
                provideRestAdapterProvider);
        this.shellInjectors = new ShellInjectors(viewModelFactoryProvider, provideContextProvider);
        this.catalogInjectors = new CatalogInjectors(viewModelFactoryProvider,
                this::getDispatchingAndroidInjectorOfFragment, provideContextProvider, apiRequestsProvider);
        this.homeScanInjectors = new HomeScanInjectors(viewModelFactoryProvider,
                this::getDispatchingAndroidInjectorOfFragment, provideContextProvider, apiRequestsProvider,
                homeScreenRepositoryProvider);
        this.ordersInjectors = new OrdersInjectors(viewModelFactoryProvider, apiRequestsProvider, provideContextProvider);
        // Checkout takes the service and payment providers directly and builds its own
        // repositories and view-model factory from them.
        this.checkoutComponents = new CheckoutComponents(checkoutServiceProvider, paymentRepositoryProvider,
                provideContextProvider, provideGsonProvider, providePreferencesHelperProvider);
        this.cartStoresInjectors = new CartStoresInjectors(viewModelFactoryProvider,
                this::getDispatchingAndroidInjectorOfFragment, provideGsonProvider, provideContextProvider,
                apiRequestsProvider, provideCheckoutApiServiceProvider, provideRestAdapterProvider);
    }

    @Override
    public void inject(IkeaApplication application) {
        injectIkeaApplication(application);
    }

    private IkeaApplication injectIkeaApplication(IkeaApplication instance) {
        // The activity map is built at this point, when initialize() has already set every feature
        // group.
        IkeaApplicationMembersInjector.injectAndroidInjector(instance,
                getDispatchingAndroidInjectorOfActivity());
        return instance;
    }

    private static final class Builder implements AppComponent.Builder {
        private Application application;

        @Override
        public Builder application(Application application) {
            // A null application fails here, at the setter, with a NullPointerException.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Throws IllegalStateException if application() was never called; both modules are
            // made new, so each build() gives an independent graph.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(new NetworkModule(), new ContextModule(), application);
        }
    }

    private final class SplashSubcomponentBuilder extends SplashSubcomponent.SplashSubcomponentBuilder {
        /**
         * Kept only so build() can check that an activity was seeded; the subcomponent drops it.
         */
        private SplashActivity seedInstance;

        @Override
        public void seedInstance(SplashActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public SplashSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
            return new SplashSubcomponentImpl(seedInstance);
        }
    }

    private final class SplashSubcomponentImpl implements SplashSubcomponent {
        private SplashSubcomponentImpl(SplashActivity seedInstance) {
        }

        @Override
        public void inject(SplashActivity arg0) {
            injectSplashActivity(arg0);
        }

        private SplashActivity injectSplashActivity(SplashActivity instance) {
            // Each injection gives the splash screen a new ApiRequests and a new
            // HomeScreenRepository, which holds yet another ApiRequests of its own.
            SplashActivity_MembersInjector.injectTortalioAPIHelper(instance, apiRequestsProvider.get());
            SplashActivity_MembersInjector.injectHomeScreenRepo(instance, homeScreenRepositoryProvider.get());
            return instance;
        }
    }

    private final class KSAWelcomeSubcomponentBuilder extends KSAWelcomeSubcomponent.KSAWelcomeSubcomponentBuilder {
        private KSAWelcomeActivity seedInstance;

        @Override
        public void seedInstance(KSAWelcomeActivity arg0) {
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public KSAWelcomeSubcomponent build() {
            Preconditions.checkBuilderRequirement(seedInstance, KSAWelcomeActivity.class);
            return new KSAWelcomeSubcomponentImpl(seedInstance);
        }
    }

    private final class KSAWelcomeSubcomponentImpl implements KSAWelcomeSubcomponent {
        private KSAWelcomeSubcomponentImpl(KSAWelcomeActivity seedInstance) {
        }

        @Override
        public void inject(KSAWelcomeActivity arg0) {
            injectKSAWelcomeActivity(arg0);
        }

        private KSAWelcomeActivity injectKSAWelcomeActivity(KSAWelcomeActivity instance) {
            // The welcome activity gets the app-wide fragment injector, so the fragments it hosts
            // resolve through fragmentInjectorFactories().
            KSAWelcomeActivityMembersInjector.injectDispatchingAndroidInjector(instance,
                    getDispatchingAndroidInjectorOfFragment());
            KSAWelcomeActivityMembersInjector.injectHomeScreenRepo(instance, homeScreenRepositoryProvider.get());
            // Like every other binding here, preferences come from an unscoped provider, so this
            // is a new store object per injection.
            KSAWelcomeActivityMembersInjector.injectPreferencesHelper(instance,
                    providePreferencesHelperProvider.get());
            return instance;
        }
    }
}
