/*
 * Presenter contract adding one user action: asking for the email again.
 */
package app.loyalty.email;

import app.mvp.base.Presenter;

public interface ResendEmailPresenter extends Presenter {
    void onResendEmailClicked();
}
