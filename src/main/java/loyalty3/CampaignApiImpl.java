/*
 * Implements CampaignApi by handing the identifier and callback unchanged to getCampaignsAsync on
 * the LoyaltyService singleton. The only state it keeps is that service reference, taken when the
 * object is created.
 */
package loyalty3;

import com.selravik.checkout.loyalty.CampaignResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.loyalty.services.LoyaltyService;

public class CampaignApiImpl implements CampaignApi {

    private final LoyaltyService service = LoyaltyService.getInstance();

    @Override
    public void getCampaigns(String identifier, ServiceCallback<CampaignResponse> serviceCallback) {
        service.getCampaignsAsync(identifier, serviceCallback);
    }
}
