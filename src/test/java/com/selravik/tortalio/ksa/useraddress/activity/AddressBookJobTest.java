package com.selravik.tortalio.ksa.useraddress.activity;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.selravik.tortalio.ksa.useraddress.addeditaddress.EditNAddDeliveryAddressFragment;
import com.selravik.tortalio.ksa.useraddress.addresslist.AddressListFragment;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/** Job 39, address book: the user's addresses from the server, and the way to the add form. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static Fragment shown(UserAddressNewActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selravik.ksa.tortalio.R.id.address_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theServersAddressesAreListedAndAddLeadsToTheForm() throws Exception {
        AccountServer.addUser("addr1@example.com", "Address1!");
        DataStore store = AppHost.server().store();
        JsonObject address = new JsonObject();
        address.addProperty("id", "addr-1");
        address.addProperty("firstName", "Test");
        address.addProperty("address1", "King Fahd Road 1");
        address.addProperty("primaryPhoneNumber", "0501112233");
        address.addProperty("isPreferredAddressShipping", true);
        store.addresses(store.userByEmail("addr1@example.com").id).add(address);
        assertTrue(AccountServer.signIn("addr1@example.com", "Address1!"));

        UserAddressNewActivity activity = Robolectric.buildActivity(UserAddressNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAddressNewActivity.class)).setup().get();
        AddressListFragment list = (AddressListFragment) shown(activity);
        assertTrue(AppHost.idleUntil(() -> list.getViewModel().getAddressList().getValue().size() == 1, 15000));
        assertEquals("King Fahd Road 1", list.getViewModel().getAddressList().getValue().get(0).getAddress1());

        list.getViewModel().handleAddNewAddressClick();
        assertTrue(AppHost.idleUntil(() -> shown(activity) instanceof EditNAddDeliveryAddressFragment, 5000));
    }

    /** The add/edit form the list opened, once it is resumed. */
    private static EditNAddDeliveryAddressFragment form(UserAddressNewActivity activity) {
        assertTrue(AppHost.idleUntil(() -> shown(activity) instanceof EditNAddDeliveryAddressFragment
                && shown(activity).isResumed(), 5000));
        return (EditNAddDeliveryAddressFragment) shown(activity);
    }

    /** Runs the private method that a screen's button or row calls. */
    private static void run(Object target, String method, Object... args) throws Exception {
        for (java.lang.reflect.Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(target, args);
                return;
            }
        }
        throw new NoSuchMethodException(method);
    }

    private static AddressListFragment addThroughTheForm(UserAddressNewActivity activity, String street) throws Exception {
        ((AddressListFragment) shown(activity)).getViewModel().handleAddNewAddressClick();
        EditNAddDeliveryAddressFragment form = form(activity);
        com.selravik.tortalio.ksa.useraddress.addeditaddress.EditDeliveryAddressVM vm = form.getViewModel();
        vm.getFirstName().setValue("Test");
        vm.getLastName().setValue("User");
        vm.getStreet().setValue(street);
        vm.getPrimaryPhoneNumber().setValue("0501112233");
        vm.getEmail().setValue("addr2@example.com");
        vm.getUserAddress().getValue().getCityArea().setDisplayName("Riyadh");
        vm.getUserAddress().getValue().getDistrict().setDisplayName("Al Olaya");
        run(form, "saveOrUpdateAddress");
        assertTrue(AppHost.idleUntil(() -> shown(activity) instanceof AddressListFragment && shown(activity).isResumed(), 15000));
        return (AddressListFragment) shown(activity);
    }

    @Test
    public void twoAddressesAreAddedEditedAndDeletedInTheBook() throws Exception {
        AccountServer.addUser("addr2@example.com", "Address1!");
        assertTrue(AccountServer.signIn("addr2@example.com", "Address1!"));
        UserAddressNewActivity activity = Robolectric.buildActivity(UserAddressNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAddressNewActivity.class)).setup().get();
        DataStore store = AppHost.server().store();
        java.util.List<JsonObject> saved = store.addresses(store.userByEmail("addr2@example.com").id);

        addThroughTheForm(activity, "Olaya Street 12");
        assertTrue("the first address is the preferred one", saved.get(0).get("isPreferredAddressShipping").getAsBoolean());
        AddressListFragment list = addThroughTheForm(activity, "Tahlia Street 3");
        assertTrue(AppHost.idleUntil(() -> list.getViewModel().getAddressList().getValue().size() == 2, 5000));
        assertEquals(2, saved.size());

        // Edit the second: a row opens the form in edit mode, filled from the address.
        com.selravik.checkout.UserAddress second = list.getViewModel().getAddressList().getValue().stream()
                .filter(a -> "Tahlia Street 3".equals(a.getAddress1())).findFirst().get();
        run(list, "navigateToEditAddress", second);
        EditNAddDeliveryAddressFragment edit = form(activity);
        assertTrue(AppHost.idleUntil(() -> "Tahlia Street 3".equals(edit.getViewModel().getStreet().getValue()), 5000));
        edit.getViewModel().getStreet().setValue("Tahlia Street 30");
        run(edit, "saveOrUpdateAddress");
        assertTrue(AppHost.idleUntil(() -> saved.stream()
                .anyMatch(a -> "Tahlia Street 30".equals(a.get("address1").getAsString())), 15000));

        // Delete the first: the edit form's remove button asks, and yes deletes it.
        assertTrue(AppHost.idleUntil(() -> shown(activity) instanceof AddressListFragment && shown(activity).isResumed()
                && ((AddressListFragment) shown(activity)).getViewModel().getAddressList().getValue().stream()
                .anyMatch(a -> "Tahlia Street 30".equals(a.getAddress1())), 15000));
        AddressListFragment back = (AddressListFragment) shown(activity);
        run(back, "navigateToEditAddress", back.getViewModel().getAddressList().getValue().stream()
                .filter(a -> "Olaya Street 12".equals(a.getAddress1())).findFirst().get());
        EditNAddDeliveryAddressFragment remove = form(activity);
        assertTrue(AppHost.idleUntil(() -> "Olaya Street 12".equals(remove.getViewModel().getStreet().getValue()), 5000));
        run(remove, "showDeleteAddressDialog");
        AppHost.idleUntil(() -> false, 300); // lets the prompt show
        ((android.app.AlertDialog) ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("defaultDialog")).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.idleUntil(() -> saved.size() == 1, 15000));
        assertEquals("Tahlia Street 30", saved.get(0).get("address1").getAsString());
        assertTrue(AppHost.idleUntil(() -> shown(activity) instanceof AddressListFragment
                && ((AddressListFragment) shown(activity)).getViewModel().getAddressList().getValue().size() == 1, 15000));
    }
}
