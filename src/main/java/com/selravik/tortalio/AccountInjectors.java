/*
 * Supplies the account screens' share of the root component's injection maps. There are three
 * maps: activity class to injector factory, fragment class to injector factory, and view-model
 * class to a provider that builds it. The constructor receives the component's shared providers
 * and turns the network ones into repository providers. The three map methods then close over
 * those providers, so nothing is fetched until an injector runs or a view model is requested. Each
 * call returns a fresh LinkedHashMap filled in the order the entries are written.
 */
package com.selravik.tortalio;

import static com.selravik.tortalio.InjectorMaps.put;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.selravik.tortalio.ksa.useraddress.activity.AddressPresenterFactory;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressNewActivity;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressNewActivityInjector;
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.AddEditAddressModelFactory;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.EditDeliveryAddressVM;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.EditDeliveryAddressVMFactory;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.EditNAddDeliveryAddressFragment;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.EditNAddDeliveryAddressFragmentInjector;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.SharedAddressViewModel;
import com.selravik.tortalio.ksa.useraddress.addresslist.AddressListFragment;
import com.selravik.tortalio.ksa.useraddress.addresslist.AddressListFragmentInjector;
import com.selravik.tortalio.ksa.useraddress.addresslist.AddressListModelFactory;
import com.selravik.tortalio.ksa.useraddress.addresslist.AddressListViewModel;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictModelFactory;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictViewModel;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetFragmentNew;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.SelectCityDistrictBottomSheetFragmentNewInjector;
import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppFragment;
import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppVM;
import com.selravik.tortalio.ksa.view.profile.view.about.AboutAppVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.card.SavedPaymentCardsFragment;
import com.selravik.tortalio.ksa.view.profile.view.card.SavedPaymentCardsFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.card.SavedPaymentCardsVM;
import com.selravik.tortalio.ksa.view.profile.view.card.SavedPaymentCardsVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.delete.DeleteAccountFragment;
import com.selravik.tortalio.ksa.view.profile.view.delete.DeleteAccountFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.delete.DeleteAccountVM;
import com.selravik.tortalio.ksa.view.profile.view.delete.DeleteAccountVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackBottomSheetFragment;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackBottomSheetFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.feedback.FeedbackViewModel;
import com.selravik.tortalio.ksa.view.profile.view.home.HomeViewModel;
import com.selravik.tortalio.ksa.view.profile.view.home.ProfileHomeFragment;
import com.selravik.tortalio.ksa.view.profile.view.home.ProfileHomeFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.home.ProfileHomeVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.language.LanguageViewModel;
import com.selravik.tortalio.ksa.view.profile.view.language.UpdateLanguageFragment;
import com.selravik.tortalio.ksa.view.profile.view.language.UpdateLanguageFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.language.UpdateLanguageVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivity;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginActivityMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginFragment;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginFragmentMembersInjector;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginVM;
import com.selravik.tortalio.ksa.view.profile.view.login.LoginVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordFragment;
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordFragmentInjector;
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordVM;
import com.selravik.tortalio.ksa.view.profile.view.password.UpdatePasswordVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.policies.PoliciesFragment;
import com.selravik.tortalio.ksa.view.profile.view.policies.PoliciesFragmentInjector;
import com.selravik.tortalio.ksa.view.profile.view.policies.PoliciesVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.policies.PoliciesViewModel;
import com.selravik.tortalio.ksa.view.profile.view.profile.EditProfileVM;
import com.selravik.tortalio.ksa.view.profile.view.profile.EditProfileVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.profile.EditUserProfileFragment;
import com.selravik.tortalio.ksa.view.profile.view.profile.EditUserProfileFragmentInjector;
import com.selravik.tortalio.ksa.view.profile.view.settings.AccountSettingsFragment;
import com.selravik.tortalio.ksa.view.profile.view.settings.AccountSettingsFragmentInjector;
import com.selravik.tortalio.ksa.view.profile.view.settings.AccountSettingsVMFactory;
import com.selravik.tortalio.ksa.view.profile.view.settings.AccountSettingsViewModel;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivity;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpActivityInjector;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpVM;
import com.selravik.tortalio.ksa.view.profile.view.signup.SignUpVMFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.api.ApiRequests;
import app.api.CheckoutService;
import app.checkout.repository.CheckoutRepository;
import app.di3.WishlistRepository;
import app.prefs.PreferenceStore;
import app.user.repository.UserRepository;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import retrofit2.Retrofit;

/**
 * The account part of DaggerAppComponent (written out as Dagger generates it, no processor runs):
 * the injectors of the login, sign-up, profile and address-book screens, through their checked-in
 * members injectors, and the view models that their view-model factory makes, through the
 * checked-in view-model factories. The root component puts these entries into its maps.
 */
final class AccountInjectors {

    /**
     * Handed to every activity and fragment below; get() runs once per injection, so a screen
     * receives whatever the root provider returns at that moment.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Only the three activities receive it, alongside the view-model factory.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    /**
     * Passed to the address activity and the two address fragments, and read by the checkout
     * repository's service when that repository is built.
     */
    private final Provider<Gson> gson;
    /**
     * Built in the constructor from the API and context providers; the lambda keeps no instance,
     * so each get() makes a new repository.
     */
    private final Provider<UserRepository> userRepository;
    /**
     * Built like userRepository; only the login and sign-up view models receive it.
     */
    private final Provider<WishlistRepository> wishlistRepository;
    /**
     * Passed unchanged to the login and sign-up view-model factories.
     */
    private final Provider<PreferenceStore> preferences;
    /**
     * Each get() builds a new CheckoutService and a new CheckoutRepository around it; only the
     * three address view models receive this provider.
     */
    private final Provider<CheckoutRepository> checkoutRepository;

    /**
     * context, apiRequests, checkoutApi and retrofit are not kept as fields; the repository
     * lambdas capture them and call get() on them only when a repository is requested.
     */
    AccountInjectors(Provider<ViewModelProvider.Factory> viewModelFactory,
                     Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
                     Provider<Gson> gson, final Provider<Context> context,
                     final Provider<ApiRequests> apiRequests, Provider<PreferenceStore> preferences,
                     final Provider<api.CheckoutApi> checkoutApi, final Provider<Retrofit> retrofit) {
        this.viewModelFactory = viewModelFactory;
        this.fragmentInjector = fragmentInjector;
        this.gson = gson;
        this.preferences = preferences;
        // Each call builds its repository from whatever apiRequests and context return at that
        // moment, so two view models asking for it get two separate repository objects.
        this.userRepository = () -> new UserRepository(apiRequests.get(), context.get());
        this.wishlistRepository = () -> new WishlistRepository(apiRequests.get(), context.get());
        // The lambda reads this.gson when it runs, not during construction; the service takes the
        // checkout API, Gson and Retrofit, and the repository takes the service and the context.
        this.checkoutRepository = () -> new CheckoutRepository(
                new CheckoutService(checkoutApi.get(), this.gson.get(), retrofit.get()), context.get());
    }

    /**
     * Activity injectors keyed by class. InjectorMaps.put wraps each lambda in a provider whose
     * factory ignores the instance passed to create and returns the lambda itself, which then
     * fills the activity handed to inject.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activities() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // The lambda's parameter type fixes T in put, so the key class and the injected type must
        // match or the call does not compile.
        put(map, LoginActivity.class, (LoginActivity a) -> {
            LoginActivityMembersInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            LoginActivityMembersInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
        });
        put(map, SignUpActivity.class, (SignUpActivity a) -> {
            SignUpActivityInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            SignUpActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
        });
        // The address activity is the only activity that also gets Gson, besides the fragment
        // injector and the view-model factory.
        put(map, UserAddressNewActivity.class, (UserAddressNewActivity a) -> {
            UserAddressNewActivityInjector.injectDispatchingAndroidInjector(a, fragmentInjector.get());
            UserAddressNewActivityInjector.injectViewModelProviderFactory(a, viewModelFactory.get());
            UserAddressNewActivityInjector.injectGson(a, gson.get());
        });
        // A new map on every call, so a caller that changes it does not affect later results.
        return map;
    }

    /**
     * Fourteen fragment injectors built the same way as in activities(); every fragment receives
     * the view-model factory, and none receives the fragment injector.
     */
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragments() {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
        // A one-statement lambda is enough where only the factory is injected; two or more fields
        // need a block, as for the address fragments.
        put(map, LoginFragment.class, (LoginFragment f) ->
                LoginFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, ProfileHomeFragment.class, (ProfileHomeFragment f) ->
                ProfileHomeFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, EditUserProfileFragment.class, (EditUserProfileFragment f) ->
                EditUserProfileFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, UpdatePasswordFragment.class, (UpdatePasswordFragment f) ->
                UpdatePasswordFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, DeleteAccountFragment.class, (DeleteAccountFragment f) ->
                DeleteAccountFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, SavedPaymentCardsFragment.class, (SavedPaymentCardsFragment f) ->
                SavedPaymentCardsFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, FeedbackBottomSheetFragment.class, (FeedbackBottomSheetFragment f) ->
                FeedbackBottomSheetFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, AccountSettingsFragment.class, (AccountSettingsFragment f) ->
                AccountSettingsFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, PoliciesFragment.class, (PoliciesFragment f) ->
                PoliciesFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, AboutAppFragment.class, (AboutAppFragment f) ->
                AboutAppFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        put(map, UpdateLanguageFragment.class, (UpdateLanguageFragment f) ->
                UpdateLanguageFragmentMembersInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        // The address list and the add/edit address fragment also receive Gson, like the address
        // activity.
        put(map, AddressListFragment.class, (AddressListFragment f) -> {
            AddressListFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
            AddressListFragmentInjector.injectGson(f, gson.get());
        });
        put(map, EditNAddDeliveryAddressFragment.class, (EditNAddDeliveryAddressFragment f) -> {
            EditNAddDeliveryAddressFragmentInjector.injectViewModelProviderFactory(f, viewModelFactory.get());
            EditNAddDeliveryAddressFragmentInjector.injectGson(f, gson.get());
        });
        // The city and district bottom sheet takes only the view-model factory.
        put(map, SelectCityDistrictBottomSheetFragmentNew.class, (SelectCityDistrictBottomSheetFragmentNew f) ->
                SelectCityDistrictBottomSheetFragmentNewInjector.injectViewModelProviderFactory(f, viewModelFactory.get()));
        return map;
    }

    /**
     * Seventeen view-model providers keyed by class. Each value calls its factory's
     * provideInstance on every get(). Entries that take repositories or preferences hand over the
     * provider itself, not a built object, so the factory decides when, and how often, to call
     * get().
     */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new LinkedHashMap<>();
        // Login and sign-up take the same three providers: users, wishlist and preferences.
        map.put(LoginVM.class, () -> LoginVMFactory.provideInstance(userRepository, wishlistRepository, preferences));
        map.put(SignUpVM.class, () -> SignUpVMFactory.provideInstance(userRepository, wishlistRepository, preferences));
        // A method reference fits Provider<ViewModel> here because this provideInstance takes no
        // arguments. Keys and factory names differ in places, such as HomeViewModel with
        // ProfileHomeVMFactory, so match entries by key when editing.
        map.put(HomeViewModel.class, ProfileHomeVMFactory::provideInstance);
        // The edit-profile, password, delete-account, saved-cards and feedback view models depend
        // only on the user repository provider.
        map.put(EditProfileVM.class, () -> EditProfileVMFactory.provideInstance(userRepository));
        map.put(UpdatePasswordVM.class, () -> UpdatePasswordVMFactory.provideInstance(userRepository));
        map.put(DeleteAccountVM.class, () -> DeleteAccountVMFactory.provideInstance(userRepository));
        map.put(SavedPaymentCardsVM.class, () -> SavedPaymentCardsVMFactory.provideInstance(userRepository));
        map.put(FeedbackViewModel.class, () -> FeedbackVMFactory.provideInstance(userRepository));
        // Settings, policies, about and language view models take nothing from this class.
        map.put(AccountSettingsViewModel.class, AccountSettingsVMFactory::provideInstance);
        map.put(PoliciesViewModel.class, PoliciesVMFactory::provideInstance);
        map.put(AboutAppVM.class, AboutAppVMFactory::provideInstance);
        map.put(LanguageViewModel.class, UpdateLanguageVMFactory::provideInstance);
        // The three address view models share the checkout repository provider, but each get() on
        // it builds a separate repository.
        map.put(UserAddressViewModel.class, () -> AddressPresenterFactory.provideInstance(checkoutRepository));
        map.put(AddressListViewModel.class, () -> AddressListModelFactory.provideInstance(checkoutRepository));
        map.put(EditDeliveryAddressVM.class, () -> EditDeliveryAddressVMFactory.provideInstance(checkoutRepository));
        // SharedAddressViewModel and CityDistrictViewModel take no dependencies from here.
        map.put(SharedAddressViewModel.class, AddEditAddressModelFactory::provideInstance);
        map.put(CityDistrictViewModel.class, CityDistrictModelFactory::provideInstance);
        // Putting the same class twice keeps only the later provider, since LinkedHashMap.put
        // replaces the value while keeping the first insertion position.
        return map;
    }

}
