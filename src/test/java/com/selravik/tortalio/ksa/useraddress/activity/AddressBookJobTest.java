package com.selravik.tortalio.ksa.useraddress.activity;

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
        AccountServer.server();
    }

    private static Fragment shown(UserAddressNewActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selravik.ksa.tortalio.R.id.address_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theServersAddressesAreListedAndAddLeadsToTheForm() throws Exception {
        AccountServer.addUser("addr1@example.com", "Address1!");
        DataStore store = AccountServer.server().store();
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
        assertTrue(AccountServer.idleUntil(() -> list.getViewModel().getAddressList().getValue().size() == 1, 15000));
        assertEquals("King Fahd Road 1", list.getViewModel().getAddressList().getValue().get(0).getAddress1());

        list.getViewModel().handleAddNewAddressClick();
        assertTrue(AccountServer.idleUntil(() -> shown(activity) instanceof EditNAddDeliveryAddressFragment, 5000));
    }
}
