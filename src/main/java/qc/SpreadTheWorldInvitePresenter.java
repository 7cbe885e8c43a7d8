package qc;

import app.mvp.base.Presenter;

/**
 * Presenter of the invite-a-friend screen.
 */
public interface SpreadTheWorldInvitePresenter extends Presenter {

    /**
     * @param value     the e-mail address (input type 1) or the mobile number (any other type)
     * @param inputType 1 for e-mail, 0 for mobile
     */
    void onSendInviteClick(String value, int inputType);
}
