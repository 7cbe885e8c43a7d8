/*
 * Contract for sending a family invite from an email and relation type.
 */
package family;

import app.mvp.base.Presenter;

public interface FamilyInviteActions extends Presenter {

	void sendInviteClick(String emailId, String relationType);
}
