package com.selravik.tortalio.ksa.loyalty.friendsFamily;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import replacement.server.DataStore;

/**
 * Job 49, family membership, from the membership screen's family row: the head invites a spouse
 * through the onboarding and the invite form, removes a child who joined, and a member leaves from
 * their own details; the invitee joins from the link the server mails. (The link's refusals are
 * job 50, EmailVerificationJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The family screens of the signed-in member, as a user reaches them from the start. */
    private static AppUser familyScreens() {
        AppUser user = AppUser.startApp();
        AccountServer.openMembership(user);
        user.tap(R.id.txt_item_ikea_friends_family);
        return user;
    }

    @Test
    public void theHeadInvitesASpouse() throws Exception {
        member("spouse49@example.com", "6275982000490", 30);
        OrdersTestHost.signIn(); // the seeded member 6275980000001, in no family yet
        AppUser user = familyScreens();
        user.tap(R.id.btn_submit); // the onboarding's get started
        // The list: the head, then the places for a spouse and children, each under its heading.
        assertEquals(List.of("S | Sara Ali\n" + text(R.string.family_owner), text(R.string.spouse), text(R.string.add_spouse),
                text(R.string.children), text(R.string.add_children), ""), user.rows(R.id.family_root_lyt));
        user.tapText(text(R.string.add_spouse));
        assertEquals(text(R.string.email_address), String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) user.await(R.id.spouse_email_txt_input_layout)).getHint()));
        user.type(R.id.spouse_email_edit_txt, "spouse49@example.com");
        user.tap(R.id.btn_loyalty_continue);

        assertTrue(AppHost.idleUntil(() -> family("6275980000001") != null
                && !family("6275980000001").invites.isEmpty(), 15000));
        assertEquals("spouse49@example.com", family("6275980000001").invites.get(0).email);
        assertTrue(user.texts().toString(), user.waitFor("spouse49@example.com"));

        // The invitee, signed in, opens the invitation e-mail's link: the app takes it and they join.
        AccountServer.signedIn("spouse49@example.com");
        AccountServer.openLink(user, family("6275980000001").invites.get(0).link);
        assertTrue(AppHost.idleUntil(() -> family("6275980000001").members.size() == 1, 15000));
        assertEquals("6275982000490", family("6275980000001").members.get(0).loyaltyId);
    }

    @Test
    public void theHeadRemovesAChildWhoJoined() throws Exception {
        DataStore.Family family = familyOf(member("head49@example.com", "6275982000491", 40),
                member("child49@example.com", "6275982000492", 12), "2");
        AccountServer.signedIn("head49@example.com");
        AppUser user = familyScreens();
        user.tapText("Test User"); // the child's row (the head's own reads "Test User" and owner)
        user.tapText(text(R.string.remove_user));
        user.tapText(text(R.string.remove));

        assertTrue(AppHost.idleUntil(family.members::isEmpty, 15000));
    }

    @Test
    public void aMemberLeavesFromTheirOwnDetails() throws Exception {
        DataStore.Family family = familyOf(member("head49c@example.com", "6275982000493", 40),
                member("spouse49c@example.com", "6275982000494", 35), "1");
        AccountServer.signedIn("spouse49c@example.com");
        AppUser user = familyScreens();
        user.tapText("Test User"); // the member's own row
        user.tapText(text(R.string.leave_family));
        user.tapText(text(R.string.yes_leave));

        assertTrue(AppHost.idleUntil(family.members::isEmpty, 15000));
        // The member who left reads whose family they left (the head is "Test User").
        assertTrue(AppHost.idleUntil(() -> user.toast().contains("You have left Test User's family."), 15000));
    }

    /** A user of the server who is a loyalty member of this age; the member's loyalty id. */
    private static String member(String email, String loyaltyId, int age) throws Exception {
        AccountServer.addUser(email, "Family49!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember(loyaltyId);
        member.birthDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                new Date(System.currentTimeMillis() - (age * 365L + age / 4 + 10) * 24 * 3600 * 1000));
        store.loyalty.put(store.userByEmail(email).id, member);
        return loyaltyId;
    }

    /** A family of the head that the member joined in the role ("1" spouse, "2" child). */
    private static DataStore.Family familyOf(String head, String joined, String role) {
        DataStore.Family family = new DataStore.Family("F-" + head, head, System.currentTimeMillis());
        family.members.add(new DataStore.FamilyPlace(joined, role, System.currentTimeMillis()));
        AppHost.server().store().families.put(family.id, family);
        return family;
    }

    private static DataStore.Family family(String head) {
        for (DataStore.Family family : AppHost.server().store().families.values()) {
            if (head.equals(family.headLoyaltyId)) {
                return family;
            }
        }
        return null;
    }
}
