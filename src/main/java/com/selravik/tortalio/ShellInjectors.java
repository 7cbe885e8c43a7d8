package com.selravik.tortalio;

import static com.selravik.tortalio.InjectorMaps.put;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.tortalio.ksa.view.wishlist.view.FavoriteTitleVM;
import com.selravik.tortalio.ksa.view.wishlist.view.OnBoardingScreenActivity;
import com.selravik.tortalio.ksa.view.wishlist.view.OnBoardingScreenActivityMembersInjector;
import com.selravik.tortalio.ksa.view.wishlist.view.WishlistContextFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;

/**
 * The shell part of DaggerAppComponent (written out as Dagger generates it, no processor runs):
 * the injector of the onboarding screen, through its checked-in members injector, and the view
 * model that the view-model factory makes for it, through its checked-in factory. The root
 * component puts these entries into its maps.
 */
final class ShellInjectors {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<Context> context;

    ShellInjectors(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Context> context) {
        this.viewModelFactory = viewModelFactory;
        this.context = context;
    }

    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, OnBoardingScreenActivity.class, (OnBoardingScreenActivity a) ->
                OnBoardingScreenActivityMembersInjector.injectViewModelProviderFactory(a, viewModelFactory.get()));
        return map;
    }

    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        return new LinkedHashMap<>();
    }

    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(FavoriteTitleVM.class, () -> WishlistContextFactory.provideInstance(context));
        return map;
    }

}
