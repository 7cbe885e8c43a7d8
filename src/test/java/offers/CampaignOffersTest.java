/*
 * Calls CampaignOffers.getCampaignList twice against the host server. The first call, given a
 * callback, returns null and starts a load; the test idles until that callback sets a flag, and
 * the second call, with no callback, returns the loaded list. The preferred store is set before
 * either call, so the load is made for that store.
 */
package offers;

import com.selravik.tortalio.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.shared.campaign.model.Campaign;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Job 6 (the store campaigns of the legacy home): the preferred store's campaigns load from the
 * server, then come from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignOffersTest {

    /**
     * Class rule, so the server runs once around the whole class rather than per test.
     */
    @ClassRule
    public static final TestRule SERVER = AppHost.SERVER;

    @Test
    public void preferredStoreCampaignsLoadThenComeFromTheCache() throws Exception {
        AppHost.loadConfig();
        AppConfigManager.getInstance().setFavStoreInfo("Riyadh", "401");
        AtomicBoolean loaded = new AtomicBoolean();

        assertNull("not loaded yet", CampaignOffers.getCampaignList(RuntimeEnvironment.getApplication(),
                () -> loaded.set(true)));
        // Blocks until the load callback has set the flag, bounded by the 20000 argument.
        AppHost.idleUntil(loaded::get, 20000);

        List<CampaignOffer> offers = CampaignOffers.getCampaignList(RuntimeEnvironment.getApplication(), null);
        assertEquals(1, offers.size());
        // The cast holds because the one loaded offer is a Campaign with a headline and two
        // navigation links.
        Campaign campaign = (Campaign) offers.get(0);
        assertEquals("Summer home refresh", campaign.getMainHeadline());
        assertEquals(2, campaign.getNavLink().size());
    }
}
