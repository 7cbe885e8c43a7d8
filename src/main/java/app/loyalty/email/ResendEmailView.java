/*
 * View contract adding one switch that enables or disables resending.
 */
package app.loyalty.email;

import app.mvp.base.PresenterView;

public interface ResendEmailView extends PresenterView {
    void enableResendEmail(boolean enable);

}
