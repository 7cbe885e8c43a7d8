package offers;

import android.content.Context;
import android.text.TextUtils;

import com.selravik.base.AppConfigManager;
import com.selravik.base.browse.model.CampaignOffer;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

import app.campaign.CampaignResponse;
import app.campaign2.CampaignCache;

/**
 * The campaign offers of the preferred store, from {@link CampaignCache}. A cached answer is
 * returned at once; otherwise the campaigns are fetched in the background, null is returned and
 * the listener is told on the main thread (ServiceCallback posts there) once they have arrived.
 * A failed fetch tells nobody, so the caller shows no campaigns until its next call.
 */
public final class CampaignOffers {

    private CampaignOffers() {
    }

    public static List<CampaignOffer> getCampaignList(Context context, final CampaignListener listener) {
        final String storeId = AppConfigManager.getInstance().getFavStoreId();
        if (context == null || TextUtils.isEmpty(storeId)) {
            return null;
        }
        CampaignResponse cached = CampaignCache.getInstance().getCampaignResponse(storeId);
        if (cached != null) {
            return offersOf(cached);
        }
        CampaignCache.getInstance().getAllCampaignsAsync(new ServiceCallback<CampaignResponse>() {
            @Override
            public void done(CampaignResponse response, AppError error, Exception exception) {
                if (response != null && listener != null) {
                    listener.offerLoaded();
                }
            }
        }, storeId);
        return null;
    }

    private static List<CampaignOffer> offersOf(CampaignResponse response) {
        List<CampaignOffer> offers = new ArrayList<>();
        if (response.getCampaignList() != null && response.getCampaignList().getCampaign() != null) {
            offers.addAll(response.getCampaignList().getCampaign());
        }
        return offers;
    }
}
