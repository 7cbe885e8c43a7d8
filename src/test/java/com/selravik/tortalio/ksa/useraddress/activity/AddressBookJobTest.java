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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.server.DataStore;

/** Job 39, address book: the user's addresses from the server, and the way to the add form. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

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

    @Test
    public void aFilledFormSavesANewAddressOnTheServer() throws Exception {
        AccountServer.addUser("addr2@example.com", "Address1!");
        assertTrue(AccountServer.signIn("addr2@example.com", "Address1!"));
        UserAddressNewActivity activity = Robolectric.buildActivity(UserAddressNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAddressNewActivity.class)).setup().get();
        ((AddressListFragment) shown(activity)).getViewModel().handleAddNewAddressClick();
        assertTrue(AppHost.idleUntil(() -> shown(activity) instanceof EditNAddDeliveryAddressFragment, 5000));
        EditNAddDeliveryAddressFragment form = (EditNAddDeliveryAddressFragment) shown(activity);
        com.selravik.tortalio.ksa.useraddress.addeditaddress.EditDeliveryAddressVM vm = form.getViewModel();
        vm.getFirstName().setValue("Test");
        vm.getLastName().setValue("User");
        vm.getStreet().setValue("Olaya Street 12");
        vm.getPrimaryPhoneNumber().setValue("0501112233");
        vm.getEmail().setValue("addr2@example.com");
        vm.getUserAddress().getValue().getCityArea().setDisplayName("Riyadh");
        vm.getUserAddress().getValue().getDistrict().setDisplayName("Al Olaya");
        // The form's save button runs this.
        java.lang.reflect.Method save = EditNAddDeliveryAddressFragment.class.getDeclaredMethod("saveOrUpdateAddress");
        save.setAccessible(true);
        save.invoke(form);

        DataStore store = AppHost.server().store();
        java.util.List<JsonObject> saved = store.addresses(store.userByEmail("addr2@example.com").id);
        assertTrue(AppHost.idleUntil(() -> saved.size() == 1, 15000));
        assertEquals("Olaya Street 12", saved.get(0).get("address1").getAsString());
        assertTrue("the first address is the preferred one", saved.get(0).get("isPreferredAddressShipping").getAsBoolean());
    }
}
