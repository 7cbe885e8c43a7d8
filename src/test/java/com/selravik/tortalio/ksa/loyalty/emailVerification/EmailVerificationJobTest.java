package com.selravik.tortalio.ksa.loyalty.emailVerification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.AppHost;
import com.selravik.tortalio.ksa.view.profile.AccountServer;
import com.selravik.tortalio.start.AppUser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import replacement.server.DataStore;

/**
 * Job 50, the loyalty e-mails' links on the website's address, opened while the app runs with the
 * member signed in, reach the app through its manifest's intent filter: the
 * verification link (path email-verification, query token and txnRef) verifies the e-mail with a
 * fresh token, not with a stale one; the family invitation's link lets the invitee join when the
 * age fits the role, and not with an age under it or a token that is not the invitation's.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    /** The website's address in the e-mails, as the server writes their links. */
    private static final String WEBSITE = "https://www.shop.example/sa/en";

    private static DataStore.LoyaltyMember verificationLink(String email, String issued, String inLink) throws Exception {
        DataStore.LoyaltyMember member = member(email, "62759811" + Math.abs(email.hashCode() % 10000), 30);
        member.emailToken = issued;
        AccountServer.signedIn(email);
        AccountServer.openLink(AppUser.startApp(),
                WEBSITE + "/email-verification?token=" + inLink + "&txnRef=15");
        return member;
    }

    @Test
    public void theLinksTokenVerifiesTheEmail() throws Exception {
        DataStore.LoyaltyMember member = verificationLink("verify1@example.com", "tok123", "tok123");
        assertTrue(AppHost.idleUntil(() -> member.emailVerified, 15000));
    }

    @Test
    public void aStaleTokenLeavesTheEmailUnverified() throws Exception {
        DataStore.LoyaltyMember member = verificationLink("verify2@example.com", "tok456", "tok000");
        AppHost.idleUntil(() -> member.emailVerified, 3000);
        assertFalse(member.emailVerified);
    }

    /** A family of a new head with an invitation of the invitee (this age) in the role, who opens its link. */
    private static DataStore.Family inviteLink(String email, String loyaltyId, int age, String role, boolean rightToken)
            throws Exception {
        String head = "6275982" + loyaltyId.substring(7);
        member("head-" + email, head, 40);
        DataStore.Family family = new DataStore.Family("F-" + loyaltyId, head, System.currentTimeMillis());
        String link = WEBSITE + "/accept-family-invite?m=" + role + head + "x&token=tok" + loyaltyId;
        family.invites.add(new DataStore.FamilyInvite("tok" + loyaltyId, email, role, link));
        AppHost.server().store().families.put(family.id, family);
        member(email, loyaltyId, age);
        AccountServer.signedIn(email);
        AccountServer.openLink(AppUser.startApp(), rightToken ? link : link.replaceAll("token=.*", "token=0123456789abcdef"));
        return family;
    }

    @Test
    public void anInvitedSpouseJoinsFromTheLink() throws Exception {
        DataStore.Family family = inviteLink("spouse50@example.com", "627598110501", 30, "1", true);
        assertTrue(AppHost.idleUntil(() -> family.members.size() == 1, 15000));
        assertEquals("627598110501", family.members.get(0).loyaltyId);
        assertTrue(family.invites.isEmpty());
    }

    @Test
    public void aSpouseUnderTheOwnerAgeCannotJoin() throws Exception {
        DataStore.Family family = inviteLink("young50@example.com", "627598110502", 19, "1", true);
        AppHost.idleUntil(() -> !family.members.isEmpty(), 3000);
        assertTrue(family.members.isEmpty());
        assertEquals(1, family.invites.size());
    }

    @Test
    public void aTokenNotTheInvitationsJoinsNobody() throws Exception {
        DataStore.Family family = inviteLink("child50@example.com", "627598110503", 14, "2", false);
        AppHost.idleUntil(() -> !family.members.isEmpty(), 3000);
        assertTrue(family.members.isEmpty());
    }

    /** A user of the server who is a loyalty member of this age. */
    private static DataStore.LoyaltyMember member(String email, String loyaltyId, int age) throws Exception {
        AccountServer.addUser(email, "Verify111!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember(loyaltyId);
        member.birthDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(
                new Date(System.currentTimeMillis() - (age * 365L + age / 4 + 10) * 24 * 3600 * 1000));
        store.loyalty.put(store.userByEmail(email).id, member);
        return member;
    }
}
