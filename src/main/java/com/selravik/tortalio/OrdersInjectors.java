/*
 * Builds the class-keyed maps the root component merges for the order-tracking screens and their
 * view models. The constructor derives one repository provider from the caller's API and context
 * providers. The fragment map wraps each members injection through InjectorMaps.put. The
 * view-model map passes that provider to the factories that need it, and each call builds the view
 * model anew.
 */
package com.selravik.tortalio;

import static com.selravik.tortalio.InjectorMaps.put;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.tortalio.ksa.view.ots.FindOrderFragment;
import com.selravik.tortalio.ksa.view.ots.FindOrderFragmentInjector;
import com.selravik.tortalio.ksa.view.ots.FindOrderVM;
import com.selravik.tortalio.ksa.view.ots.FindOrderVMFactory;
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragment;
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailFragmentInjector;
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailVM;
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailVMFactory;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileFragment;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileFragmentInjector;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListProfileVMFactory;
import com.selravik.tortalio.ksa.view.ots.orderlist.OrderListVM;
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderDetailViewModel;
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderProductListFragment;
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderProductListFragmentInjector;
import com.selravik.tortalio.ksa.view.ots.orderproductdslist.OrderProductListVMFactory;
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepository;
import com.selravik.tortalio.ksa.view.ots.repository.OtsRepositoryFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.ApiRequests;
import dagger.android.AndroidInjector;

/**
 * The orders part of DaggerAppComponent (written out as Dagger generates it, no processor runs):
 * the injectors of the order list, order detail, order products and find-order screens, through
 * their checked-in members injectors, and the view models that their view-model factory makes,
 * through the checked-in view-model factories. The root component puts these entries into its maps.
 */
final class OrdersInjectors {

    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Holds no instance: each get() runs the lambda set in the constructor.
     */
    private final Provider<OtsRepository> otsRepository;

    OrdersInjectors(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ApiRequests> apiRequests,
                    Provider<Context> context) {
        this.viewModelFactory = viewModelFactory;
        // Each get() calls OtsRepositoryFactory.provideInstance with the raw apiRequests and
        // context providers. Whether repeated gets share one repository is decided inside that
        // factory, not here.
        this.otsRepository = () -> OtsRepositoryFactory.provideInstance(apiRequests, context);
    }

    /**
     * All four fragments receive only the view-model factory, resolved by get() at injection time.
     * Their data comes through the view models in viewModels().
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        put(map, OrderListProfileFragment.class, (OrderListProfileFragment f) ->
                OrderListProfileFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, OrderDetailFragment.class, (OrderDetailFragment f) ->
                OrderDetailFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, OrderProductListFragment.class, (OrderProductListFragment f) ->
                OrderProductListFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, FindOrderFragment.class, (FindOrderFragment f) ->
                FindOrderFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        return map;
    }

    /**
     * Three of the four factories receive the otsRepository provider. Keys and factory names
     * differ, for example OrderListVM comes from OrderListProfileVMFactory.
     */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        map.put(OrderListVM.class, () -> OrderListProfileVMFactory.provideInstance(otsRepository));
        map.put(OrderDetailVM.class, () -> OrderDetailVMFactory.provideInstance(otsRepository));
        // The method reference fits Provider<ViewModel> only because this provideInstance takes no
        // arguments. OrderDetailViewModel therefore gets no repository from this map.
        map.put(OrderDetailViewModel.class, OrderProductListVMFactory::provideInstance);
        map.put(FindOrderVM.class, () -> FindOrderVMFactory.provideInstance(otsRepository));
        return map;
    }

}
