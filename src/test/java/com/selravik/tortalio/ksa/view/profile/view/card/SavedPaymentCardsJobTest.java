package com.selravik.tortalio.ksa.view.profile.view.card;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selravik.tortalio.ksa.view.profile.AccountServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.DataStore;

/** Job 40, saved payment cards: the list loads from the server and a card is deleted there. */
@RunWith(RobolectricTestRunner.class)
public class SavedPaymentCardsJobTest {

    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void theCardsLoadAndOneIsDeleted() throws Exception {
        AccountServer.addUser("card1@example.com", "Cards111!");
        DataStore.User user = AppHost.server().store().userByEmail("card1@example.com");
        user.cards.add(new DataStore.SavedCard("c-a", "411111******1111", "Test User", "12/29", true));
        user.cards.add(new DataStore.SavedCard("c-b", "555555******4444", "Test User", "01/30", false));
        assertTrue(AccountServer.signIn("card1@example.com", "Cards111!"));

        SavedPaymentCardsVM vm = AccountServer.show(new SavedPaymentCardsFragment()).getViewModel();
        assertTrue(AppHost.idleUntil(() -> vm.getMCardList().getValue().size() == 2, 15000));

        vm.deleteSavedPaymentCard(vm.getMCardList().getValue().get(0));
        assertTrue(AppHost.idleUntil(() -> vm.getMCardList().getValue().size() == 1, 15000));
        assertEquals(1, user.cards.size());
        assertEquals("c-b", user.cards.get(0).id);
        assertTrue("the remaining card becomes the default", user.cards.get(0).isDefault);
    }
}
