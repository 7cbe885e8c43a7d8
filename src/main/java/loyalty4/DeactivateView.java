/*
 * Callbacks the deactivation presenter drives on its screen: success, login failure with a reason
 * code, input errors and closing the dialog.
 */
package loyalty4;

import app.mvp.base.PresenterView;

public interface DeactivateView extends PresenterView {

    void onDeactivateSuccessful();

    void showLoginFailPopUp(String errorCode, Exception exception);

    void showInvalidEmailError();

    void showInvalidPasswordError();

    void cancelDialog();
}
