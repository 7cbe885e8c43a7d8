package com.selravik.tortalio.ksa.loyalty.friendsFamily;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivenix.mcommerce.MCommManager;
import com.mivenix.mcommerce.service.MCommerceService;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.loyalty.FriendsFamilyActivity;
import com.selravik.tortalio.ksa.loyalty.emailVerification.EmailVerificationActivity;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsFragment;
import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import replacement.server.DataStore;

/**
 * Job 49, family membership: the head invites a spouse from the family screens (opened from the
 * points overview), the spouse accepts from the invitation's link, and the head removes the spouse.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobTest {

    private static final String HEAD = "6275980000001";

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void anInviteIsSentAcceptedFromItsLinkAndTheMemberRemoved() throws Exception {
        member("spouse49@example.com", "627598110491", 30);
        signInAs("test@example.com", "Passw0rd!", HEAD);
        FriendsFamilyActivity screens = openFamily();
        screens.findViewById(R.id.btn_submit).performClick();          // onboarding: get started
        AppHost.idleUntil(() -> false, 300);
        row(screens, "SPOUSE_VIEW_EMPTY").performClick();               // the list: add a spouse
        AppHost.idleUntil(() -> false, 300);
        ((TextView) screens.findViewById(R.id.spouse_email_edit_txt)).setText("spouse49@example.com");
        screens.findViewById(R.id.btn_loyalty_continue).performClick();
        assertTrue(AppHost.idleUntil(() -> family() != null && !family().invites.isEmpty(), 15000));
        DataStore.Family family = family();
        String link = family.invites.get(0).link;

        signInAs("spouse49@example.com", "Family49!", "627598110491");
        openLink(link);
        assertTrue(AppHost.idleUntil(() -> family.members.size() == 1, 15000));
        assertEquals("627598110491", family.members.get(0).loyaltyId);
        assertTrue(family.invites.isEmpty());

        signInAs("test@example.com", "Passw0rd!", HEAD);
        screens = openFamily();
        row(screens, "SPOUSE_VIEW").performClick();                     // the spouse's details
        AppHost.idleUntil(() -> false, 300);
        screens.findViewById(R.id.member_detail_right_button).performClick();   // remove user
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.idleUntil(family.members::isEmpty, 15000));
    }

    @Test
    public void aMemberLeavesFromTheirOwnDetails() throws Exception {
        DataStore.Family family = invited("leave49@example.com", "627598110494", 30, "1");
        openLink(family.invites.get(0).link);
        assertTrue(AppHost.idleUntil(() -> family.members.size() == 1, 15000));
        FriendsFamilyActivity screens = openFamily();
        row(screens, "SPOUSE_VIEW").performClick();                     // the member's own details
        AppHost.idleUntil(() -> false, 300);
        screens.findViewById(R.id.member_detail_left_button).performClick();    // leave family
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.idleUntil(family.members::isEmpty, 15000));
    }

    @Test
    public void aSpouseUnderTheOwnerAgeCannotJoin() throws Exception {
        DataStore.Family family = invited("young49@example.com", "627598110492", 19, "1");
        openLink(family.invites.get(0).link);
        AppHost.idleUntil(() -> !family.members.isEmpty(), 3000);
        assertTrue(family.members.isEmpty());
        assertEquals(1, family.invites.size());
    }

    @Test
    public void aWrongTokenJoinsNobody() throws Exception {
        DataStore.Family family = invited("child49@example.com", "627598110493", 14, "2");
        openLink(family.invites.get(0).link.replaceAll("token=.*", "token=0123456789abcdef"));
        AppHost.idleUntil(() -> !family.members.isEmpty(), 3000);
        assertTrue(family.members.isEmpty());
    }

    /** A family of a new head, with an invitation for a new member of this age, who is signed in. */
    private static DataStore.Family invited(String email, String loyaltyId, int age, String role) throws Exception {
        String head = "6275982" + loyaltyId.substring(7);
        member("head-" + email, head, 40);
        DataStore.Family family = new DataStore.Family("F-" + loyaltyId, head, System.currentTimeMillis());
        family.invites.add(new DataStore.FamilyInvite("tok" + loyaltyId, email, role,
                AppHost.server().baseUrl() + "/accept-family-invite?m=" + role + head + "x&token=tok" + loyaltyId));
        AppHost.server().store().families.put(family.id, family);
        member(email, loyaltyId, age);
        signInAs(email, "Family49!", loyaltyId);
        return family;
    }

    private static void member(String email, String loyaltyId, int age) throws Exception {
        AccountServer.addUser(email, "Family49!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember(loyaltyId);
        member.birthDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                new Date(System.currentTimeMillis() - (age * 365L + age / 4 + 10) * 24 * 3600 * 1000));
        store.loyalty.put(store.userByEmail(email).id, member);
    }

    /** Signs in and caches the member's loyalty profile, as the app's start caches it. */
    private static void signInAs(String email, String password, String loyaltyId) throws Exception {
        assertTrue(AccountServer.signIn(email, password));
        MCommerceService.getInstance().makeLoyaltyProfileCacheInvalid();
        MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(UserService.getInstance().getUser().getSessionKey(), null);
        assertTrue(AppHost.idleUntil(() -> MCommManager.getInstance().getLoyaltyCustomerProfile() != null
                && loyaltyId.equals(MCommManager.getInstance().getLoyaltyCustomerProfile().getLoyaltyId()), 15000));
    }

    /** The family screens, opened from the points overview as the main screen shows it. */
    private static FriendsFamilyActivity openFamily() {
        KSAWelcomeActivity main = Robolectric.buildActivity(KSAWelcomeActivity.class).setup().get();
        main.onFragmentInteraction(new Intent("ACTION_SHOW_IKEA_FRIENDS"));
        AppHost.idleUntil(() -> false, 200);
        Fragment overview = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IkeaFriendsFragment) {
                overview = fragment;
            }
        }
        overview.requireView().findViewById(R.id.txt_item_ikea_friends_family).performClick();
        assertTrue(AppHost.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 15000));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendsFamilyActivity.class.getName(), intent.getComponent().getClassName());
        FriendsFamilyActivity screens = Robolectric.buildActivity(FriendsFamilyActivity.class, intent).setup().get();
        AppHost.idleUntil(() -> false, 200);
        return screens;
    }

    /** Opens the invitation's link with the app open behind it (more than one activity in its task). */
    private static void openLink(String link) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class);
        Robolectric.buildActivity(EmailVerificationActivity.class, intent).setup();
    }

    private static DataStore.Family family() {
        for (DataStore.Family family : AppHost.server().store().families.values()) {
            if (HEAD.equals(family.headLoyaltyId)) {
                return family;
            }
        }
        return null;
    }

    /** The row of the family list with this member type. */
    private static View row(FriendsFamilyActivity screens, String type) {
        ViewGroup list = screens.findViewById(R.id.family_root_lyt);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.equals(list.getChildAt(i).getTag(R.integer.member_type_tag))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + type);
    }
}
