package com.selravik.tortalio;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenFragment;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenFragmentMembersInjector;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVM;
import com.selravik.tortalio.ksa.newHomeScreen.fragment.HomeScreenVMFactory;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragmentInjector;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationVM;
import com.selravik.tortalio.ksa.view.recommendation.RecommendationVMFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.api.CheckoutService;
import app.checkout.repository.CheckoutRepository2;
import app.di3.WishlistRepository;
import app.recommendations.RecommendationRepository;
import dagger.android.AndroidInjector;
import di.api.HomeScreenRepository;
import di.session.ProductDetailsRepository;
import retrofit2.Retrofit;

/**
 * The shell part of DaggerAppComponent (written out as Dagger generates it, no processor runs):
 * the injectors of the screens the tab shell opens first (the home tab's screen) through their
 * checked-in members injectors, and the view models that their view-model factory makes, through
 * the checked-in view-model factories. The root component puts these entries into its maps.
 */
final class ShellInjectors {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<HomeScreenRepository> homeScreenRepository;
    private final Provider<CheckoutRepository2> checkoutRepository;
    private final Provider<ProductDetailsRepository> productDetailsRepository;
    private final Provider<RecommendationRepository> recommendationRepository;
    private final Provider<WishlistRepository> wishlistRepository;

    ShellInjectors(Provider<ViewModelProvider.Factory> viewModelFactory,
                   Provider<HomeScreenRepository> homeScreenRepository, final Provider<Context> context,
                   final Provider<ApiRequests> apiRequests, final Provider<Gson> gson,
                   final Provider<api.CheckoutApi> checkoutApi, final Provider<Retrofit> retrofit,
                   final Provider<api.HomeApi> homeApi) {
        this.viewModelFactory = viewModelFactory;
        this.homeScreenRepository = homeScreenRepository;
        this.checkoutRepository = () -> new CheckoutRepository2(
                new CheckoutService(checkoutApi.get(), gson.get(), retrofit.get()), context.get());
        this.productDetailsRepository = () -> new ProductDetailsRepository(apiRequests.get(), context.get());
        this.recommendationRepository = () -> new RecommendationRepository(
                new app.api.RecommendationRepository(homeApi.get(), gson.get(), retrofit.get()), context.get());
        this.wishlistRepository = () -> new WishlistRepository(apiRequests.get(), context.get());
    }

    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, HomeScreenFragment.class, (HomeScreenFragment f) -> {
            HomeScreenFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
            HomeScreenFragmentMembersInjector.injectHomeScreenRepo(f, homeScreenRepository.get());
        });
        put(map, RecommendationFragment.class, (RecommendationFragment f) ->
                RecommendationFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        return map;
    }

    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(HomeScreenVM.class, () -> HomeScreenVMFactory.provideInstance(homeScreenRepository,
                checkoutRepository, productDetailsRepository));
        map.put(RecommendationVM.class, () -> RecommendationVMFactory.provideInstance(recommendationRepository,
                wishlistRepository));
        return map;
    }

    private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type,
                                AndroidInjector<T> injector) {
        map.put(type, () -> (AndroidInjector.Factory<T>) instance -> injector);
    }
}
