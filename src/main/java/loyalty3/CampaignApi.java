/*
 * Declares fetching campaigns for an identifier, with results delivered through a ServiceCallback.
 */
package loyalty3;

import com.selravik.checkout.loyalty.CampaignResponse;
import com.selravik.network.util.ServiceCallback;

public interface CampaignApi {
    void getCampaigns(String identifier, ServiceCallback<CampaignResponse> serviceCallBack);
}
