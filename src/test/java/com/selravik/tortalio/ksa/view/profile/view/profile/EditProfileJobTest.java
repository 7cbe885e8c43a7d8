package com.selravik.tortalio.ksa.view.profile.view.profile;

import static com.selravik.tortalio.ksa.view.profile.AccountServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.ksa.tortalio.R;
import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.ots.OrdersTestHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import replacement.server.DataStore;

/**
 * Job 36, edit profile: a signed-in user opens personal details from the profile tab, changes the
 * names and saves; the server holds them, the app says so and the profile tab greets the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void changedNamesAreSavedAndTheProfileTabGreetsTheNewName() throws Exception {
        OrdersTestHost.signIn();
        AppUser user = AppUser.startApp();
        user.tapTab(R.id.bottom_navigation, AccountServer.PROFILE_TAB);
        user.tapText(text(R.string.profile_personal_details));
        user.typeFields("Layla", "Hamad");
        user.tapText(text(R.string.save_info));

        assertTrue(user.texts().toString(), user.waitFor(AccountServer.greeting("Layla")));
        assertEquals(List.of(text(R.string.update_personal_info)), user.toast());
        DataStore.User stored = AppHost.server().store().userByEmail("test@example.com");
        assertEquals("Layla Hamad", stored.firstName + " " + stored.lastName);
    }
}
