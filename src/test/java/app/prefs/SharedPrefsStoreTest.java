/*
 * Checks which checkout-preference values survive the store's two clearing calls, and that the
 * header set it returns is detached from what is stored. newStore always opens the same
 * "checkout_prefs" file, so a second store shows what was actually persisted.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.Gson;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsStoreTest {

    private SharedPrefsStore newStore() {
        Context context = RuntimeEnvironment.getApplication();
        return new SharedPrefsStore(context, "checkout_prefs", new Gson());
    }

    @Test
    public void clearCheckoutDataKeepsServerHeadersUntilClearAll() {
        SharedPrefsStore store = newStore();
        store.setServerHeaders(new HashSet<>(Set.of("irwCookie=abc")));
        store.setLastDateRatingPopUpShown(1234L);
        store.setSavedOrderSuccessCount(3);

        store.clearCheckoutData();
        assertEquals(0L, store.getLastDateRatingPopUpShown());
        assertEquals(0, store.getSavedOrderSuccessCount());
        // Read through a fresh store, so the check sees stored data rather than this instance's
        // state.
        assertEquals(Set.of("irwCookie=abc"), newStore().getServerHeaders());

        store.clearAll();
        assertTrue(store.getServerHeaders().isEmpty());
    }

    @Test
    public void editingTheReturnedHeadersStoresNothing() {
        SharedPrefsStore store = newStore();
        store.getServerHeaders().add("lost");
        assertTrue(store.getServerHeaders().isEmpty());
    }
}
