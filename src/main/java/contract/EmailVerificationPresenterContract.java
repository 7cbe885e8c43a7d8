package contract;

import app.mvp.base.Presenter;

/**
 * Presenter of the e-mail verification screen: verifies an e-mail token, or accepts a family
 * invite from its link.
 */
public interface EmailVerificationPresenterContract extends Presenter {

	void onViewInitialized(String tokenId, String txnRefId);

	void onViewInitialized(String tokenId, String memberType, String loyaltyHeadId);
}
