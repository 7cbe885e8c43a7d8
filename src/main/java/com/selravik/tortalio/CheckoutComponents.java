/*
 * Builds the checkout screens' object graph from five providers that the app component passes in.
 * Checkout repositories and sources are lambdas over those providers, so each get() builds new
 * objects, and every checkout view model is registered by class in one insertion-ordered map. A
 * ViewModelProvider.Factory over that map is what the activity and fragment injectors hand out,
 * and they fetch it only when an injection runs, not at construction. activityInjectorFactories()
 * supplies the two activity builders. The CheckoutActivity builder passes a supplier of
 * fragmentInjector(), and that is how each checkout screen gets its fields. The constructor must
 * finish before any injector runs, because the lambdas read the fields it sets.
 */
package com.selravik.tortalio;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvatro.ui.activities.checkout.CheckoutActivity;
import com.garvatro.ui.activities.checkout.CheckoutActivityMembersInjector;
import com.garvatro.ui.activities.precheckout.PreCheckoutActivity;
import com.garvatro.ui.activities.precheckout.PreCheckoutActivityMembersInjector;
import com.garvatro.ui.activities.precheckout.PreCheckoutPresenterFactory;
import com.garvatro.ui.activities.precheckout.PreCheckoutViewModel;
import com.garvatro.ui.base.CheckoutBaseBottomSheetDialogFragment;
import com.garvatro.ui.base.CheckoutBaseBottomSheetDialogFragmentMembersInjector;
import com.garvatro.ui.base.CheckoutBaseDialog;
import com.garvatro.ui.base.CheckoutBaseDialogMembersInjector;
import com.garvatro.ui.base.CheckoutProviderFactory;
import com.garvatro.ui.fragments.addressbook.DeliveryAddressListFragment;
import com.garvatro.ui.fragments.adjuststock.AdjustProductStockFragment;
import com.garvatro.ui.fragments.assembly.AssemblyFragment;
import com.garvatro.ui.fragments.assembly.AssemblyFragmentMembersInjector;
import com.garvatro.ui.fragments.assembly.AssemblyPresenterFactory;
import com.garvatro.ui.fragments.assembly.AssemblyViewModel;
import com.garvatro.ui.fragments.datetime.DateTimeFragment;
import com.garvatro.ui.fragments.datetime.DateTimeFragmentMembersInjector;
import com.garvatro.ui.fragments.datetime.DateTimeHelperFactory;
import com.garvatro.ui.fragments.datetime.DateTimePresenterFactory;
import com.garvatro.ui.fragments.datetime.DateTimeSharedViewModel;
import com.garvatro.ui.fragments.datetime.DateTimeViewModel;
import com.garvatro.ui.fragments.datetime.TimePickerFragmentCheckout;
import com.garvatro.ui.fragments.datetime.TimePickerFragmentCheckoutMembersInjector;
import com.garvatro.ui.fragments.deliveryaddress.AddDeliveryAddressFragment;
import com.garvatro.ui.fragments.deliveryaddress.AddDeliveryAddressFragmentInjector;
import com.garvatro.ui.fragments.deliveryaddress.AddressRepositoryFactory;
import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressSingletonFactory;
import com.garvatro.ui.fragments.deliveryaddress.DeliveryAddressViewModel;
import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictBottomSheetFragment;
import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictFragmentInjector;
import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictViewModel;
import com.garvatro.ui.fragments.deliveryoptions.DeliveryOptionSingletonFactory;
import com.garvatro.ui.fragments.deliveryoptions.DeliveryOptionViewModel;
import com.garvatro.ui.fragments.deliveryoptions.SelectDeliveryOptionFragment;
import com.garvatro.ui.fragments.deliveryoptions.SelectDeliveryOptionFragmentInjector;
import com.garvatro.ui.fragments.deliverystockstatus.DeliveryStockStatusFragment;
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressHelperFactory;
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressSingletonFactory;
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel;
import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressViewModel;
import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressFragment;
import com.garvatro.ui.fragments.editdeliveryaddress.EditNAddDeliveryAddressFragmentInjector;
import com.garvatro.ui.fragments.loadingScreen.LoadingFragment;
import com.garvatro.ui.fragments.loadingScreen.HomeDeliveryViewModel;
import com.garvatro.ui.fragments.loadingScreen.LoadingFragmentInjector;
import com.garvatro.ui.fragments.loadingScreen.LoadingRepositoryFactory;
import com.garvatro.ui.fragments.ordersummary.OrderSummaryErrorFragment;
import com.garvatro.ui.fragments.ordersummary.OrderSummaryFragmentNew;
import com.garvatro.ui.fragments.payment.GenericPaymentViewFragment;
import com.garvatro.ui.fragments.payment.GenericPaymentViewFragmentInjector;
import com.garvatro.ui.fragments.payment.PaymentFragment;
import com.garvatro.ui.fragments.payment.PaymentFragmentInjector;
import com.garvatro.ui.fragments.payment.PaymentHelperFactory;
import com.garvatro.ui.fragments.payment.PaymentViewModel;
import com.garvatro.ui.fragments.payment.PaymentViewModelFactory;
import com.garvatro.ui.fragments.payment.ProductViewModel;
import com.garvatro.ui.fragments.products.ProductsFragment;
import com.garvatro.ui.fragments.pickup.CollectionPointFactory;
import com.garvatro.ui.fragments.pickup.CollectionPointMapFragment;
import com.garvatro.ui.fragments.pickup.CollectionPointMapFragmentInjector;
import com.garvatro.ui.fragments.pickup.PickUpHelperFactory;
import com.garvatro.ui.fragments.pickup.PickUpHomeFragment;
import com.garvatro.ui.fragments.pickup.PickUpHomeFragmentInjector;
import com.garvatro.ui.fragments.pickup.PickUpViewModel;
import com.garvatro.ui.fragments.pickup.PickupViewModel;
import com.garvatro.ui.fragments.pickup.SelectCityBottomSheet;
import com.garvatro.ui.fragments.pickup.SelectCityBottomSheetInjector;
import com.garvatro.ui.fragments.pickup.SelectCollectionPointBottomSheet;
import com.garvatro.ui.fragments.pickup.SelectCollectionPointBottomSheetInjector;
import com.google.gson.Gson;
import com.tortalio.api.base.BaseViewModelFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.CheckoutService;
import app.cart.AdjustProductViewModel;
import app.cart.CartModel;
import app.checkout.repository.CheckoutDataSource;
import app.checkout.repository.CheckoutRepository;
import app.checkout.repository.PaymentRepository;
import app.checkout.repository.CheckoutStartSource;
import app.checkout.repository.CollectionPointsSource;
import app.checkout.stock.DeliveryStockRepository;
import app.checkout.stock.DeliveryStockViewModel;
import app.checkout.summary.ConfirmationViewModel;
import app.checkout.summary.OrderSummaryViewModel;
import app.injection2.CheckoutActivitySubcomponent;
import app.injection2.PreCheckoutActivitySubcomponent;
import app.prefs.PreferenceStore;
import checkout.address.DeleteAddressViewModel;
import checkout.productlist.ProductsViewModel;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

/**
 * The checkout part of DaggerAppComponent, written out as Dagger generates it: the checkout
 * repositories over the component's CheckoutService, the view-model factory that PreCheckoutModule and
 * CoreDaggerModule bind (BaseViewModelFactory over each view model's checked-in factory), the
 * builders of PreCheckoutActivitySubcomponent and CheckoutActivitySubcomponent, and the fragment
 * injectors of the checkout screens that CheckoutActivity dispatches to.
 */
final class CheckoutComponents {

    /**
     * Kept as providers, not values, so nothing is built until an injection asks for it; whether
     * these reuse objects is decided by the component that passes them in.
     */
    private final Provider<Context> context;
    private final Provider<Gson> gson;
    private final Provider<PreferenceStore> preferences;
    private final Provider<CheckoutService> checkoutService;
    /**
     * Unscoped: each get() builds a new CheckoutRepository over a fresh checkoutService.get() and
     * context.get(), so two view models never share one repository object.
     */
    private final Provider<CheckoutRepository> checkoutRepository;
    private final Provider<CheckoutStartSource> checkoutStartSource;
    private final Provider<PaymentRepository> paymentRepository;
    /**
     * Also unscoped: each get() wraps the same creators map in a new BaseViewModelFactory, so the
     * factory objects differ but resolve identical view-model providers.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;

    CheckoutComponents(Provider<CheckoutService> checkoutService, Provider<PaymentRepository> paymentRepository,
                       Provider<Context> context, Provider<Gson> gson, Provider<PreferenceStore> preferences) {
        this.context = context;
        this.gson = gson;
        this.preferences = preferences;
        this.checkoutService = checkoutService;
        // The lambdas capture the constructor parameters and call them only when invoked, so
        // constructing this class makes no service or repository objects.
        checkoutRepository = () -> new CheckoutRepository(checkoutService.get(), context.get());
        checkoutStartSource = () -> new CheckoutStartSource(checkoutService.get(), context.get());
        this.paymentRepository = paymentRepository;
        // Local only: the data source feeds just the date-time view model and the collection-point
        // source just the pickup view model, so no field keeps them.
        final Provider<CheckoutDataSource> dataSource =
                () -> new CheckoutDataSource(context.get(), checkoutService.get(), checkoutRepository.get());
        final Provider<CollectionPointsSource> collectionPoints =
                () -> new CollectionPointsSource(checkoutService.get(), context.get());

        // LinkedHashMap keeps registration order, and a second put for the same class would
        // replace the first, so each view-model class appears once; PickUpViewModel and
        // PickupViewModel below are two distinct classes with distinct creators.
        final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        put(creators, PreCheckoutViewModel.class,
                PreCheckoutPresenterFactory.create(checkoutStartSource, checkoutRepository, preferences));
        put(creators, EditDeliveryAddressViewModel.class, EditDeliveryAddressSingletonFactory.create());
        put(creators, EditNAddDeliveryAddressViewModel.class, EditDeliveryAddressHelperFactory.create(checkoutRepository));
        put(creators, DeliveryOptionViewModel.class, DeliveryOptionSingletonFactory.create());
        put(creators, DeliveryAddressViewModel.class, AddressRepositoryFactory.create(checkoutRepository, context));
        put(creators, SelectCityDistrictViewModel.class, DeliveryAddressSingletonFactory.create());
        // Creators written as lambdas build their collaborators on the spot, e.g. each
        // DeleteAddressViewModel the factory creates gets its own new CheckoutRepository.
        put(creators, DeleteAddressViewModel.class, () -> new DeleteAddressViewModel(checkoutRepository.get()));
        put(creators, HomeDeliveryViewModel.class, LoadingRepositoryFactory.create(checkoutRepository, context));
        put(creators, PickUpViewModel.class, PickUpHelperFactory.create(checkoutRepository));
        put(creators, PickupViewModel.class, CollectionPointFactory.create(collectionPoints));
        // The stock and cart view models each wrap a new repository in a new helper object per
        // creation, so no helper is shared between two instances.
        put(creators, DeliveryStockViewModel.class,
                () -> new DeliveryStockViewModel(new DeliveryStockRepository(checkoutRepository.get())));
        put(creators, AdjustProductViewModel.class,
                () -> new AdjustProductViewModel(new CartModel(checkoutRepository.get())));
        put(creators, ProductsViewModel.class, ProductsViewModel::new);
        put(creators, AssemblyViewModel.class, AssemblyPresenterFactory.create(checkoutStartSource));
        put(creators, DateTimeViewModel.class, DateTimePresenterFactory.create(dataSource));
        put(creators, DateTimeSharedViewModel.class, DateTimeHelperFactory.create());
        put(creators, PaymentViewModel.class, PaymentHelperFactory.create(paymentRepository));
        put(creators, ProductViewModel.class, PaymentViewModelFactory.create(paymentRepository, context));
        // Reads a new start source and the preference store on each creation.
        put(creators, OrderSummaryViewModel.class,
                () -> new OrderSummaryViewModel(checkoutStartSource.get(), preferences.get()));
        put(creators, ConfirmationViewModel.class, ConfirmationViewModel::new);
        // The factory captures the map by reference; the lines above fill it completely before any
        // provider can be called.
        viewModelFactory = () -> new BaseViewModelFactory(creators);
    }

    /**
     * Wraps provider::get as a Provider<ViewModel>, so a typed factory fits the map without a
     * cast, while Class<T> ties each key to a creator of that same type: DateTimeViewModel.class
     * can only be paired with a provider of DateTimeViewModel or a subclass.
     */
    private static <T extends ViewModel> void put(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators,
                                                  Class<T> type, Provider<? extends T> provider) {
        creators.put(type, provider::get);
    }

    /** The activity entries for DaggerAppComponent.activityInjectorFactories(). */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        // Each value returns a new builder per injection. The builders ignore seedInstance,
        // because the injector returned by build() receives the activity as its argument instead.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        map.put(PreCheckoutActivity.class, () -> new PreCheckoutActivitySubcomponent.Builder() {
            @Override
            public void seedInstance(PreCheckoutActivity instance) {
            }

            @Override
            public AndroidInjector<PreCheckoutActivity> build() {
                // Pre-checkout only takes the view-model factory, a fresh factory object per
                // injection.
                return instance -> PreCheckoutActivityMembersInjector.injectViewModelProviderFactory(
                        instance, viewModelFactory.get());
            }
        });
        map.put(CheckoutActivity.class, () -> new CheckoutActivitySubcomponent.Builder() {
            @Override
            public void seedInstance(CheckoutActivity instance) {
            }

            @Override
            public AndroidInjector<CheckoutActivity> build() {
                // CheckoutActivity receives a supplier of the fragment injector, not one injector,
                // so each use rebuilds the fragment map. The view-model factory, Gson and
                // preference providers go to CheckoutActivityMembersInjector as they are.
                return instance -> new CheckoutActivityMembersInjector(
                        () -> fragmentInjector(), viewModelFactory, this::checkoutProviderFactory, gson, preferences)
                        .injectMembers(instance);
            }

            // The qualified call is needed: inside this anonymous builder an unqualified
            // checkoutProviderFactory() would bind to this same method and recurse without end.
            private CheckoutProviderFactory checkoutProviderFactory() {
                return CheckoutComponents.this.checkoutProviderFactory();
            }
        });
        return map;
    }

    /**
     * Builds a new CheckoutProviderFactory per call, over a new CheckoutRepository, so each dialog
     * and bottom sheet gets its own instance.
     */
    private CheckoutProviderFactory checkoutProviderFactory() {
        return new CheckoutProviderFactory(checkoutRepository.get(), paymentRepository.get(), gson.get(), context.get());
    }

    /** CheckoutActivity's fragment injector: one entry for each checkout screen. */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
        // A new map and a new dispatching injector are built on every call, and the entries keep
        // insertion order.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // Most screens take only the view-model factory, fetched anew for each fragment injection.
        fragment(map, SelectDeliveryOptionFragment.class, f ->
                SelectDeliveryOptionFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        fragment(map, AddDeliveryAddressFragment.class, f -> {
            AddDeliveryAddressFragmentInjector.injectGson(f, gson.get());
            AddDeliveryAddressFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        // Like the stock, products and summary screens, this fragment has its fields assigned
        // directly instead of through an injector helper.
        fragment(map, DeliveryAddressListFragment.class, f -> {
            f.viewModelProviderFactory = viewModelFactory.get();
            f.gson = gson.get();
        });
        fragment(map, EditNAddDeliveryAddressFragment.class, f -> {
            EditNAddDeliveryAddressFragmentInjector.injectGson(f, gson.get());
            EditNAddDeliveryAddressFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        // Bottom sheets first get their CheckoutProviderFactory through the shared bottom-sheet
        // base class, then their own view-model factory.
        fragment(map, SelectCityDistrictBottomSheetFragment.class, f -> {
            bottomSheet(f);
            SelectCityDistrictFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        fragment(map, PickUpHomeFragment.class, f ->
                PickUpHomeFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        fragment(map, CollectionPointMapFragment.class, f ->
                CollectionPointMapFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        fragment(map, SelectCityBottomSheet.class, f -> {
            bottomSheet(f);
            SelectCityBottomSheetInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        fragment(map, SelectCollectionPointBottomSheet.class, f -> {
            bottomSheet(f);
            SelectCollectionPointBottomSheetInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        fragment(map, DeliveryStockStatusFragment.class, f -> f.viewModelProviderFactory = viewModelFactory.get());
        fragment(map, AdjustProductStockFragment.class, f -> f.viewModelProviderFactory = viewModelFactory.get());
        fragment(map, ProductsFragment.class, f -> f.viewModelProviderFactory = viewModelFactory.get());
        fragment(map, AssemblyFragment.class, f -> {
            AssemblyFragmentMembersInjector.injectGson(f, gson.get());
            AssemblyFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        fragment(map, DateTimeFragment.class, f ->
                DateTimeFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        fragment(map, TimePickerFragmentCheckout.class, f -> {
            bottomSheet(f);
            TimePickerFragmentCheckoutMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        // LoadingFragment takes its provider factory through the CheckoutBaseDialog injector; the
        // cast throws ClassCastException unless the fragment is a CheckoutBaseDialog.
        fragment(map, LoadingFragment.class, f -> {
            CheckoutBaseDialogMembersInjector.injectCheckoutProviderFactory((CheckoutBaseDialog) f,
                    checkoutProviderFactory());
            LoadingFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
        });
        fragment(map, PaymentFragment.class, f ->
                PaymentFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        fragment(map, GenericPaymentViewFragment.class, f ->
                GenericPaymentViewFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        // The summary screen also receives the preference store, from the same provider that the
        // order-summary view model reads.
        fragment(map, OrderSummaryFragmentNew.class, f -> {
            f.viewModelProviderFactory = viewModelFactory.get();
            f.preferencesHelper = preferences.get();
        });
        fragment(map, OrderSummaryErrorFragment.class, f -> f.viewModelProviderFactory = viewModelFactory.get());
        // The empty second map adds no string-keyed entries, so fragments are matched by class
        // alone; a fragment class with no entry above is not handled by this injector.
        return DispatchingAndroidInjector_Factory.<Fragment>newInstance(map,
                Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Every fragment passed here must be a CheckoutBaseBottomSheetDialogFragment, otherwise the
     * cast throws; each call builds its own CheckoutProviderFactory.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bottomSheet(Fragment f) {
        CheckoutBaseBottomSheetDialogFragmentMembersInjector.injectCheckoutProviderFactory(
                (CheckoutBaseBottomSheetDialogFragment) f, checkoutProviderFactory());
    }

    /**
     * Class<T> and AndroidInjector<T> must agree, so a lambda written for one fragment class
     * cannot be registered under another; InjectorMaps.put makes the map entry.
     */
    private static <T extends Fragment> void fragment(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map,
                                                      Class<T> type, AndroidInjector<T> injector) {
        InjectorMaps.put(map, type, injector);
    }
}
