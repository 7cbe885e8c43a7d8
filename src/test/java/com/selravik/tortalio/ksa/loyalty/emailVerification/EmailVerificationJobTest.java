package com.selravik.tortalio.ksa.loyalty.emailVerification;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import replacement.server.DataStore;

/**
 * Job 50, e-mail verification: the link from the verification e-mail (path email-verification,
 * query token and txnRef) opens the screen, which sends the token to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    private static DataStore.LoyaltyMember openLink(String email, String issued, String inLink) throws Exception {
        AccountServer.addUser(email, "Verify111!");
        DataStore store = AppHost.server().store();
        DataStore.LoyaltyMember member = new DataStore.LoyaltyMember("62759811" + Math.abs(email.hashCode() % 10000));
        member.emailToken = issued;
        store.loyalty.put(store.userByEmail(email).id, member);
        assertTrue(AccountServer.signIn(email, "Verify111!"));
        // The member's loyalty profile, cached as the app's start caches it for a signed-in user.
        com.mivenix.mcommerce.service.MCommerceService.getInstance().getLoyaltyProfileForUserFromCache(
                com.selravik.shared.user.service.UserService.getInstance().getUser().getSessionKey(), null);
        assertTrue(AppHost.idleUntil(() -> com.mivenix.mcommerce.MCommManager.getInstance()
                .getLoyaltyCustomerProfile() != null, 15000));
        // The app is open behind the link (more than one activity in its task).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                AppHost.server().baseUrl() + "/email-verification?token=" + inLink + "&txnRef=15"));
        link.setClass(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class);
        Robolectric.buildActivity(EmailVerificationActivity.class, link).setup();
        return member;
    }

    @Test
    public void theLinksTokenVerifiesTheEmail() throws Exception {
        DataStore.LoyaltyMember member = openLink("verify1@example.com", "tok123", "tok123");
        assertTrue(AppHost.idleUntil(() -> member.emailVerified, 15000));
    }

    @Test
    public void aStaleTokenLeavesTheEmailUnverified() throws Exception {
        DataStore.LoyaltyMember member = openLink("verify2@example.com", "tok456", "tok000");
        AppHost.idleUntil(() -> member.emailVerified, 3000);
        assertFalse(member.emailVerified);
    }
}
