package offers;

/**
 * Told once the campaigns of the preferred store have arrived from the server, so the caller can
 * read them again through {@link CampaignOffers#getCampaignList}.
 */
public interface CampaignListener {
    void offerLoaded();
}
