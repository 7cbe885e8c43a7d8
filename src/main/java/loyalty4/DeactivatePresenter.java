/*
 * Contract for the deactivation screen's presenter: it handles the deactivate and cancel button
 * actions.
 */
package loyalty4;

import app.mvp.base.Presenter;

public interface DeactivatePresenter extends Presenter {

    void onDeactivateClick(String username, String password);

    void onCancelClick();
}
