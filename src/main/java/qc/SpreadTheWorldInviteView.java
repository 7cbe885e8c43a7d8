/*
 * Declares the three outcomes the invite presenter reports: invalid e-mail, invalid mobile number,
 * success.
 */
package qc;

import app.mvp.base.PresenterView;

/**
 * The invite-a-friend screen.
 */
public interface SpreadTheWorldInviteView extends PresenterView {

    void onInvalidEmail();

    void onInvalidMobileNumber();

    void onSendInviteSuccess();
}
